// The project's own replacement for Luban's class of this name (not served), written from how
// this app calls it.
package top.zibin.luban;

/**
 * Decides per image path whether it is compressed; false passes the file on unchanged.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
