/*
 * Stand-in for the WeChat SDK (the sign-in service is not rebuilt here): a request to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
