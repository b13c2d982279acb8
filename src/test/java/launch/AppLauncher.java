/*
 * Starts MainActivity against the local shop server and lets the main looper run for two seconds
 * so loading and rendering settle. It then draws the window's decor view into an ARGB bitmap,
 * using native graphics, saves it as PNG to target/screenshot.png and prints the path.
 */
package launch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorrinex.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.ShopTestBase;

/** Starts the app in its host against the shop server stand-in and saves a screenshot (README: start command). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends ShopTestBase {
    @Test
    public void launch() throws Exception {
        MainActivity activity = startMain();
        // The condition turns true only after the deadline, so waitFor just pumps the main looper
        // for two seconds, well within its five-second limit.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
