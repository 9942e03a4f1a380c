// Stand-in for com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService (Alipay security SDK RPC interface, not served).
package com.alipay.tscenter.biz.rpc.deviceFp;

public interface BugTrackMessageService {
    String logCollect(String payload);
}
