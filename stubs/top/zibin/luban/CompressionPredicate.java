// Stand-in for Luban's top.zibin.luban.CompressionPredicate (not served by Maven Central): whether
// an image at a path should be compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
