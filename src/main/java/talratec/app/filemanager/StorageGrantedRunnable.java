/*
 * Runnable posted after the user grants both storage permissions; it moves the splash on to the
 * next screen.
 */
package talratec.app.filemanager;

class StorageGrantedRunnable implements Runnable {
    final SplashActivity splashActivity;

    StorageGrantedRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.launchStartActivity();
    }
}
