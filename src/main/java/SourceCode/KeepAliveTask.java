package SourceCode;

final class KeepAliveTask implements Runnable {

    private final AdOverlay owner;

    KeepAliveTask(AdOverlay owner) {
        this.owner = owner;
    }

    public final void run() {
        while (true) {
            try {
                owner.loadAd();

                Thread.sleep(10000);
            } catch (Exception error) {
            }
            
        }
    }
}
