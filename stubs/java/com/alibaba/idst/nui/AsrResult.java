/*
 * Plain stand-in for the recognition result of the Alibaba NUI speech SDK (com.alibaba.idst.nui).
 * asrResult and allResponse carry the service's JSON ({"header":{...},"payload":{"result":...}}).
 */
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;
    public String allResponse;

    AsrResult(String json) {
        this.asrResult = json;
        this.allResponse = json;
    }
}
