/*
 * Sends the text typed in the inherited FeedbackActivity screen to the server through
 * HbNetHttpClient, by overriding its submit method. On success it shows a toast and closes. On
 * failure it shows the server's message and stays open, so the same text can be sent again.
 */
package com.dalrilor.coupon.customer.ui.mine.set;

import com.renvivia.base.netapi.imp.hongbao.HbNetHttpClient;
import com.renvivia.base.netapi.inet.api.INetCallBack;
import com.renvivia.base.netapi.inet.api.ResponseData;
import com.renvivia.view.ui.setting.FeedbackActivity;

public class HbFeedBackActivity extends FeedbackActivity {
    @Override
    public void submit(String content) {
        HbNetHttpClient.getInstance().feedBackUserClient(
                getActivity(), content, new INetCallBack() {
                    @Override
                    public void onFinish(ResponseData response) {
                        if (response.isSuccess()) {
                            // 提交反馈信息成功
                            showToast("提交成功");
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

}
