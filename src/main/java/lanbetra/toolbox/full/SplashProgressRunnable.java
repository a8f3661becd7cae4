package lanbetra.toolbox.full;

class SplashProgressRunnable implements Runnable {
  final ASplash splash;

  SplashProgressRunnable(ASplash splash) {
    this.splash = splash;
  }

  @Override
  public void run() {
    // Passes nextProgress, then increments it, and reposts every 100 ms while it is at most 52 and
    // handler is set. Starting from 0, that makes 53 calls.
    splash.initProgress(splash.nextProgress++);
    if (splash.handler != null && splash.nextProgress <= 52) {
      splash.handler.postDelayed(this, 100);
    }
  }
}
