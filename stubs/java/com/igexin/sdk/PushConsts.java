// Stand-in for the Getui push SDK's PushConsts (not served): the command a result answers. The
// value is this stand-in's own.
package com.igexin.sdk;

public class PushConsts {
    public static final int THIRDPART_FEEDBACK = 1;
}
