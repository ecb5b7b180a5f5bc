/*
 * Connects the game screens to a billing service. startBilling creates the product store and the
 * service, registers this object as the listener, requests the two SKU strings and starts a
 * ProductQueryThread. If the service is not ready, an Install/Exit alert replaces the display.
 * Transactions that arrive through onTransaction are held in pendingTransaction until
 * purchaseReady is set. After that, handleTransaction starts a TransactionThread and applies the
 * purchase to the viewer or game canvas. Purchases run on a separate PurchaseThread, started from
 * an item command or from onPurchaseRequest.
 */
package SourceCode;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

import unnamed.BillingException;
import unnamed.BillingService;
import unnamed.Product;
import unnamed.PurchaseListener;
import unnamed.Transaction;

public final class PurchaseCanvas extends Canvas implements CommandListener, ItemCommandListener, PurchaseListener {

    private ApplicationMidlet midlet;
    /**
     * Static, so every instance shares the SKU pair; commandAction maps commands[i] to skuIds[i].
     */
    private static String[] skuIds = new String[2];

    private Command[] commands;

    private ProductStore store;
    private BillingService billing;

    private Transaction pendingTransaction;
    /**
     * False until setPurchaseReady runs; while it is false, onTransaction only stores the
     * transaction.
     */
    private boolean purchaseReady;

    private Alert missingAlert;
    private Display display;

    {
        commands = new Command[2];

        store = null;
        pendingTransaction = null;

        purchaseReady = false;

    }

    public PurchaseCanvas(ApplicationMidlet midlet) {
        setCommandListener(this);
        this.midlet = midlet;
    }
    
    /**
     * Reads billing, which only startBilling assigns, so startBilling must run first. When the
     * service is not ready, the missing-component alert replaces the current screen.
     */
    public final void checkBilling() {
        if (!billing.isReady()) {
            showMissingComponent();
            return;
        }
    }
     
    public final void startBilling() {
        store = new ProductStore("NIAPExampleMIDlet");

        billing = new BillingService(midlet);
        billing.setListener(this);
        if (!billing.isReady()) {
            showMissingComponent();
            return;
        }
        if (skuIds[0] == null || skuIds[1] == null) {
            skuIds[0] = "1207635";
            skuIds[1] = "1207637";
        }
        try {
            // If requestProducts throws, the query thread is never started and the exception is
            // only printed.
            billing.requestProducts(skuIds);
            new ProductQueryThread(store, new BillingCallback(this)).start();
        } catch (BillingException error) {
            error.printStackTrace();
        }
    }

    private void showMissingComponent() {
        missingAlert = new Alert("Missing component",
                "You need to install Nokia In App Payment support to use this application!",
                null, AlertType.CONFIRMATION);

        Command install = new Command("Install", Command.OK, 1);
        Command exit = new Command("Exit", Command.CANCEL, 2);

        missingAlert.addCommand(install);
        missingAlert.addCommand(exit);
        missingAlert.setTimeout(Alert.FOREVER);

        missingAlert.setCommandListener(new AlertListener(this, install, exit));

        display = Display.getDisplay(midlet);
        display.setCurrent(missingAlert);
    }

    /**
     * Adds a TextHolder for each product whose SKU is not yet in the store, so a repeated product
     * list adds no duplicates; an empty array adds nothing.
     */
    public final void processProducts(Product[] products) {
        for (int i = 0; i < products.length; ++i) {
            Product product = products[i];

            TextHolder item = store.find(product.getSku());
            if (item == null) {

                item = new TextHolder();

                item.text = product.getSku();

                store.add(item);
            }
        }
    }

    public final void onTransaction(Transaction transaction) {
        if (!purchaseReady) {

            // Only one transaction is held, so a later one that arrives before purchaseReady
            // overwrites an earlier one.
            pendingTransaction = transaction;
        } else {
            handleTransaction(transaction);
        }
    }

    private void handleTransaction(Transaction transaction) {
        // Statuses 0 and 2 take the success path. Any other status shows an alert with the
        // transaction's message and returns the game to STATE_GAME.
        if (transaction.getStatus() == 0
                || transaction.getStatus() == 2) {
            String productId = transaction.getIdentifier();

            int index = store.findIndex(productId);

            (new TransactionThread(store, productId, index, null)).start();

            // Maps the purchased SKU to a case: "1207635" gives 1 and "1207637" gives 2. Any other
            // identifier gives 0, which matches no case, so only the TransactionThread runs.
            int value = ("1207635".equals(productId) ? 1 : "1207637".equals(productId) ? 2 : 0);
            switch (value) {
                case 1:
                    // Raises unlockedCount to 2 and saves it under "Locked", so ViewerCanvas reads
                    // it on its next construction. It then stops the viewer's animation and starts
                    // the game at the view the player selected.
                    midlet.viewerCanvas.unlockedCount = 2;
                    Preferences.put("Locked", ""+midlet.viewerCanvas.unlockedCount);
                    GameCanvas.level=midlet.viewerCanvas.selectedView;
                    midlet.viewerCanvas.stopAnimation();
                    midlet.startGame();
                    System.out.println("Vlaue of Scucess One");
                    break;
                case 2:                
                    // Resets lives to 5 and misses to 0, saves progress, then puts the game back
                    // into STATE_GAME.
                    midlet.gameCanvas.lives = 5;
                    GameCanvas.missCount = 0;
                    midlet.gameCanvas.saveProgress();    
                    System.out.println("Vlaue of Scucess two");             
                    GameCanvas.currentState = GameCanvas.STATE_GAME;
                    break;
            }
        } else {
            Alert error = new Alert("Purchase failed", transaction.getMessage(), null, null);
            error.setTimeout(Alert.FOREVER);
            Display.getDisplay(midlet).setCurrent(error);
            GameCanvas.currentState = GameCanvas.STATE_GAME;
            System.out.println("Vlaue of failde two");
        }
    }

    public final void commandAction(Command cmd, Item item) {
        for (int i = 0; i < commands.length; ++i) {
            if (cmd == commands[i]) {
                startPurchaseThread(skuIds[i]);
            }
        }
    }

    public final void onPurchaseRequest(String sku) {
        startPurchaseThread(sku);
    }

    public final void commandAction(Command c, Displayable d) {
    }

    private void startPurchaseThread(String sku) {
        new PurchaseThread(this, sku).start();
    }

    /**
     * Always throws UnsupportedOperationException, so showing this canvas would fail at its first
     * repaint.
     */
    protected final void paint(Graphics g) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // Accessors used by the billing callback, alert listener and purchase threads
    static boolean setPurchaseReady(PurchaseCanvas canvas, boolean ready) {
        // Once this is set, onTransaction handles each transaction at once instead of storing it;
        // the call always returns true.
        canvas.purchaseReady = true;
        return true;
    }

    static Transaction getPendingTransaction(PurchaseCanvas canvas) {
        return canvas.pendingTransaction;
    }

    static void deliverTransaction(PurchaseCanvas canvas, Transaction transaction) {
        canvas.handleTransaction(transaction);
    }

    static BillingService getBilling(PurchaseCanvas canvas) {
        return canvas.billing;
    }

    static ApplicationMidlet getMidlet(PurchaseCanvas canvas) {
        return canvas.midlet;
    }
}
