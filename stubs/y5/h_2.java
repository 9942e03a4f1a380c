// Stand-in for Glide's RequestManagerTreeNode under its R8 name (y5.h_2): a node of the request-manager fragment tree (marker only here).
package y5;

public interface h_2 {
}
