package cai.arcserve.common;

/**
 * Marks the frame that keeps track of the open manager frames.
 */
public interface FrameTracker {
}
