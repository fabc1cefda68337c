// Stand-in for the Getui push SDK message class.
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
