// Stand-in for the Getui push SDK's GTCmdMessage (not served): a plain stand-in, a command result.
// The app reads only which command it answers.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }
}
