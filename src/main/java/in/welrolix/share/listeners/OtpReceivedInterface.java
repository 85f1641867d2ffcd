/*
 * Delivers a received one-time code as a string, or reports a timeout.
 */
package in.welrolix.share.listeners;

public interface OtpReceivedInterface {
    public void onOtpReceived(String otp);
    public void onOtpTimeout();
}
