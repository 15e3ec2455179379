// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2, not served here): one
// permission and whether it is granted.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
