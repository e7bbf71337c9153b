/*
 * Runnable posted when storage permissions are already held; it moves the splash on to the next
 * screen.
 */
package talratec.app.filemanager;

class PermissionGrantedRunnable implements Runnable {
    final SplashActivity splashActivity;

    PermissionGrantedRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.launchStartActivity();
    }
}
