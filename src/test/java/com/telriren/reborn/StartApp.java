/*
 * Runs the app from an entry activity under Robolectric and walks each screen it starts in turn.
 * Every screen is built, left to settle, printed and saved as a PNG. The next started intent picks
 * the next screen, until no intent is left. If a shown WelCome id field and an infoMId property
 * are both present, the id is typed and submitted so the walk can go on. On a final login screen,
 * the vendor, user and password properties fill the form, and the screen is shown before and after
 * pressing login.
 */
package com.telriren.reborn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (not part of `mvn test`): runs an entry against the running stand-in, follows the
 * screens it opens, prints each one's visible texts and toasts and saves it as target/screens/N-Name.png.
 * -Dentry=a0entry_k7 picks another entry; -DinfoMId=... is typed into WelCome; -Dvendor=... (with
 * -Duser=... -Dpassword=...) then tries that login on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * shots numbers the saved images in order. toasts holds how many toasts were already seen, so
     * each new toast is printed once.
     */
    int shots, toasts;

    @Test
    public void start() throws Exception {
        // The entry class name is looked up in the app's package; a0entry_inforeborn is used when
        // -Dentry is absent.
        Intent intent = new Intent().setClassName("com.telriren.reborn",
                "com.telriren.reborn." + System.getProperty("entry", "a0entry_inforeborn"));
        Activity screen = null;
        while (intent != null) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume before the screen is read.
            screen = Robolectric.buildActivity(cls, intent).setup().get();
            AppTest.settle();
            show(screen, "");
            EditText id = screen.findViewById(R.id.txtInfoMId);
            // Only acts when the id field exists, is shown and the property is set; otherwise the
            // walk just follows whatever the screen started.
            if (id != null && id.isShown() && System.getProperty("infoMId") != null) {
                id.setText(System.getProperty("infoMId"));
                screen.findViewById(R.id.btnContinue).performClick();
            }
            // The walk ends when next() gives null, leaving screen as the last one built.
            intent = AppTest.next();
        }
        String vendor = System.getProperty("vendor");
        // The login part runs only when the walk ended on mobiLogin and a vendor is given.
        if (!(screen instanceof mobiLogin) || vendor == null) return;
        Spinner spinner = screen.findViewById(R.id.cmbLgoinTo);
        // Matches without regard to case. If several items match, the last one is selected; if
        // none matches, the selection is left unchanged.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((mobiLogin.itemData) spinner.getItemAtPosition(i)).getText().equalsIgnoreCase(vendor)) spinner.setSelection(i);
        }
        AppTest.idle();
        ((EditText) screen.findViewById(R.id.txtUserName)).setText(System.getProperty("user", ""));
        ((EditText) screen.findViewById(R.id.txtPassword)).setText(System.getProperty("password", ""));
        show(screen, "-typed");
        screen.findViewById(R.id.btnLogin).performClick();
        AppTest.settle();
        show(screen, "-after-login");
        // A finishing screen means the login moved on and closed it; otherwise the login screen is
        // still open.
        System.out.println(screen.isFinishing() ? "The app closed." : "The login screen stays.");
    }

    void show(Activity screen, String suffix) throws Exception {
        // Names look like "3-mobiLogin-typed", with the counter keeping files in order.
        String name = ++shots + "-" + screen.getClass().getSimpleName() + suffix;
        System.out.println("== " + name + (screen.isFinishing() ? " (finishing)" : ""));
        View decor = screen.getWindow().getDecorView();
        texts(decor);
        // Prints the latest toast only when the count has grown since the last screen.
        if (ShadowToast.shownToastCount() > toasts) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        // createBitmap refuses a zero width or height, so an unlaid-out decor still gets a 1×1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; later calls leave it as is.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png);
    }

    static void texts(View v) {
        // Skips hidden views and their whole subtrees, and prints non-empty TextView texts depth
        // first.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
        }
    }
}
