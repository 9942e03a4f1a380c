// Stand-in for the Xiaomi XMS wearable SDK's Node (not served): a connected watch, by id and name.
package com.xiaomi.xms.wearable.node;

public class Node {
    public final String id;
    public final String name;

    public Node(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
