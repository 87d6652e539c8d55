// Stand-in for the Getui push SDK's GTTransmitMessage (not served): a plain stand-in, a pushed
// message. The app reads nothing from it.
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
