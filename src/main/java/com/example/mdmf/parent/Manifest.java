/*
 * Holds one permission-name string constant in a nested permission class.
 */
package com.example.mdmf.parent;

public final class Manifest {
  public static final class permission {
    public static final String parent = "getui.permission.GetuiService.com.example.mdmf.parent";
  }
}
