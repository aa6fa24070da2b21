// Stand-in for the OtpView library's OnOtpCompletionListener: told the code once it is complete.
package com.mukesh;

public interface OnOtpCompletionListener {

    void onOtpCompleted(String otp);
}
