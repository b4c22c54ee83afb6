#!/bin/sh
# Runs the console applet (cai.arcserve.login.SharedApplet) in IcedTea-Web's javaws from a JNLP
# file, against the daemon stand-in (bin/start-daemon.sh) on this machine.
# Usage: bin/start-console.sh [host [port]]        (defaults: 127.0.0.1 6072)
# Needs the jar built first (mvn -q -o package -DskipTests). javaws does not exit by itself:
# a scripted run ends it by its process id.
ROOT=$(cd "$(dirname "$0")/.." && pwd)
HOST=${1:-127.0.0.1}
PORT=${2:-6072}
JAR=$(cd "$ROOT/target" && ls console-*.jar | head -1)
[ -n "$JAR" ] || { echo "no jar in $ROOT/target: run mvn package first" >&2; exit 1; }
RUN="$ROOT/target/applet-host"
mkdir -p "$RUN/config/icedtea-web" "$RUN/cache"
fill() {
  sed -e "s#@ROOT@#$ROOT#g" -e "s#@RUN@#$RUN#g" -e "s#@CODEBASE@#file:$ROOT/target/#g" \
      -e "s#@JAR@#$JAR#g" -e "s#@HOST@#$HOST#g" -e "s#@PORT@#$PORT#g" \
      -e "s#@IMAGEBASE@#file:$ROOT/src/main/resources/images/#g" "$1" > "$2"
}
fill "$ROOT/bin/console.jnlp" "$RUN/console.jnlp"
fill "$ROOT/bin/deployment.properties" "$RUN/config/icedtea-web/deployment.properties"
fill "$ROOT/bin/console.policy" "$RUN/console.policy"
fill "$ROOT/bin/security.properties" "$RUN/security.properties"
export XDG_CONFIG_HOME="$RUN/config" XDG_CACHE_HOME="$RUN/cache"
exec javaws -J-Djava.security.properties="$RUN/security.properties" -Xnofork "$RUN/console.jnlp"
