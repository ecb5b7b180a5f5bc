/*
 * Calls the owner's loadAd and ignores any exception it throws. It then sleeps ten seconds and
 * repeats, and stops only when interrupted during that sleep.
 */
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
            } catch (Exception error) {
            }
            try {
                Thread.sleep(10000);
            } catch (InterruptedException interrupted) {
                return;
            }
        }
    }
}
