package galvonia.wolwal.mobile.chapters.trip;

/**
 * Android占位资源类，占住位置。
 */
public final class EmptyHolder {
}
