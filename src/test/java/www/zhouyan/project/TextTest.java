/*
 * Opens the Text activity under a plain Application and checks that its content root is the same
 * kind of view that R.layout.act_text inflates to.
 */
package www.zhouyan.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextTest {

    @Test
    public void showsActTextLayout() {
        Text text = Robolectric.buildActivity(Text.class).setup().get();
        ViewGroup content = text.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        assertNotNull(root);
        // Inflating with the parent but without attaching gives the layout's root view without
        // adding a second copy to the screen. Only the root's class is compared, not its children.
        View expected = LayoutInflater.from(text).inflate(R.layout.act_text, content, false);
        assertEquals(expected.getClass(), root.getClass());
    }
}
