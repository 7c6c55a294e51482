// Stand-in for the Getui push SDK (com.igexin.sdk.message.GTCmdMessage): a command result; the app reads nothing from it.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
