#!/bin/sh
# Runs the daemon stand-in (standin.daemon.Daemon, not the real server) on this machine.
# Usage: bin/start-daemon.sh [port]   (default 6072). Needs the classes built (mvn -q -o compile).
ROOT=$(cd "$(dirname "$0")/.." && pwd)
exec java -cp "$ROOT/target/classes" standin.daemon.Daemon "${1:-6072}" "$ROOT/stubs/standin/daemon"
