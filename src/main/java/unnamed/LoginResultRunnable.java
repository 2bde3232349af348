/*
 * Shows the server's status message from a login reply in the login layout's activity, passing the
 * status itself along to MessageHelper.
 */
package unnamed;

/** Shows why the server refused the login. */
final class LoginResultRunnable implements Runnable {
    private final LoginTask task;
    private final LoginResponse response;

    LoginResultRunnable(LoginTask task, LoginResponse response) {
        this.task = task;
        this.response = response;
    }

    public final void run() {
        MessageHelper.showMessage(task.listener.layout.activity, response.status.message, response.status);
    }
}
