// Stand-in for the Getui push SDK's GTCmdMessage (not served): a plain stand-in, a command result.
// The app reads nothing from it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
