import com.nokia.mid.ui.FullCanvas;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash screen implementation
 *
 * The SplashCanvas shows itself on creation with the given image.
 * 
 * After four seconds, or when a key is pressed, or
 * when the pointer is pressed, we will transition to the <code>next</code>
 * displayable.
 * 
 */
public class SplashCanvas extends FullCanvas {
    /**
     * Used for a single countdown. A cancelled Timer rejects new tasks, so showing this canvas
     * again after dismiss() makes showNotify throw.
     */
    private Timer timer = new Timer();
    private Image image;
    private int width;
    private int height;
    private int xCenter;
    private int yCenter;
    private int imageTop;
    private int imageBottom;
    private Font bigFont;
    private Font smallFont;
    private Displayable next;
    private Display display;
    private String productName;
    private String productVer;
    private boolean text = false;
    
    /**
     * Sets itself as the current screen on construction. The caption is anchored 25 and 50 px
     * below imageTop. For example, a 208 px screen and a 100 px image give imageTop 54, so the
     * lines sit at 79 and 104.
     */
    public SplashCanvas(Display display, Displayable next, Image image, String productName, String productVer) {
        this.productName = productName;
        this.productVer = productVer;
        text = true;
    	this.display = display;
        this.next = next;
        this.image = image;
        width = getWidth();
        height = getHeight();
        bigFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        xCenter = getWidth() / 2;
        yCenter = getHeight() / 2;
        imageTop = yCenter - (image.getHeight() / 2);
        imageBottom = yCenter + (image.getHeight() / 2);
        display.setCurrent(this);
    }
    
    /**
     * Leaves the fonts and the caption strings null, so the text branch in paint must stay off for
     * this constructor.
     */
    public SplashCanvas(Display display, Displayable next, Image image) {
    	this.display = display;
        this.next = next;
        this.image = image;
        width = getWidth();
        height = getHeight();
        xCenter = getWidth() / 2;
        yCenter = getHeight() / 2;
        imageTop = yCenter - (image.getHeight() / 2);
        imageBottom = yCenter + (image.getHeight() / 2);
        display.setCurrent(this);
    }
    
    protected void showNotify() {
        // Dismiss the splash screen after four seconds
        timer.schedule(new CountDown(this), 4000);
    }

    /**
     * Fire an action whenever a key is pressed
     */
    protected void keyPressed(int keyCode) {
        dismiss();
    }

    /**
     * Fire an action whenever the pointer is pressed
     */
    protected void pointerPressed(int x, int y) {
        dismiss();
    }

    protected void paint(Graphics g) {
        // Clear background and draw the image
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, width, height);
        
        g.drawImage(image, xCenter, yCenter, Graphics.VCENTER|Graphics.HCENTER);
        
        if (text) { // If text is to be displayed on the canvas
        	// Prints caption
        	g.setColor(0, 0, 0);
        	g.setFont(bigFont);
        	g.drawString(productName, xCenter, imageTop + 25, Graphics.TOP|Graphics.HCENTER);
        	g.setColor(0, 0, 0);
        	g.setFont(smallFont);
        	g.drawString("ver " + productVer, xCenter, imageTop + 50, Graphics.TOP|Graphics.HCENTER);
        }
    }

    /**
     * Dismiss this splash screen
     */
    private void dismiss() {
        // Cancelling first keeps the countdown from switching the display again after a key or
        // pointer press.
        timer.cancel();
        display.setCurrent(next);
    }

    /**
     * A TimerTask that dismisses the splash screen when it fires
     */
    private static class CountDown extends TimerTask {
        /**
         * Holds the canvas explicitly because the class is static and cannot reach the outer
         * instance.
         */
        private final SplashCanvas canvas;

        private CountDown(SplashCanvas canvas) {
            this.canvas = canvas;
        }

        public void run() {
            canvas.dismiss();
        }
    }
}
