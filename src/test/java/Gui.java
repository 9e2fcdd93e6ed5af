import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * What the tests share: starting the program as its main does, and working its menus, dialogs
 * and choosers the way a user would. Modal dialogs are opened with later(...) and worked from the
 * test thread.
 */
public class Gui
{
    /** hanako.pal as the program ships it, for telling which phrases Pal says. */
    public static Speech hanako;

    /** Starts the program as main does, with a font saved so that no Font Error dialog waits. */
    public static void start() throws Exception
    {
        Program.properties.setProperty("fontFace", "Serif");
        Program.main(new String[0]);
        hanako = Speech.loadSpeech(new File("hanako.pal"));
    }

    public static void run(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }

    public static void later(Runnable r)
    {
        SwingUtilities.invokeLater(r);
    }

    public static void waitFor(BooleanSupplier condition) throws Exception
    {
        for(int i = 0; i < 200 && !condition.getAsBoolean(); i++)
            Thread.sleep(50);
        if(!condition.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /** The showing window with this title, waited for. */
    public static Window window(String title) throws Exception
    {
        Window[] found = new Window[1];
        waitFor(() -> {
            for(Window w : Window.getWindows())
            {
                String t = w instanceof Dialog ? ((Dialog)w).getTitle()
                         : w instanceof Frame ? ((Frame)w).getTitle() : null;
                if(w.isShowing() && title.equals(t))
                    found[0] = w;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first component of the type under root whose text is text, or any when text is null. */
    public static <T extends Component> T find(Container root, Class<T> type, String text)
    {
        List<T> all = all(root, type);
        for(T c : all)
            if(text == null || text.equals(text(c)))
                return c;
        throw new AssertionError("no " + type.getSimpleName() + " " + text);
    }

    public static <T extends Component> List<T> all(Container root, Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        for(Component c : root.getComponents())
        {
            if(type.isInstance(c))
                found.add(type.cast(c));
            if(c instanceof Container)
                found.addAll(all((Container)c, type));
        }
        return found;
    }

    static String text(Component c)
    {
        if(c instanceof AbstractButton)
            return ((AbstractButton)c).getText();
        if(c instanceof JLabel)
            return ((JLabel)c).getText();
        if(c instanceof JTextComponent)
            return ((JTextComponent)c).getText();
        return null;
    }

    /** Every label's text under root, joined with |. */
    public static String labels(Container root)
    {
        String s = "";
        for(JLabel l : all(root, JLabel.class))
            s += l.getText() + "|";
        return s;
    }

    public static void click(JMenu menu, String item) throws Exception
    {
        run(() -> item(menu, item).doClick());
    }

    /** For items that open a modal dialog. */
    public static void clickLater(JMenu menu, String item)
    {
        later(() -> item(menu, item).doClick());
    }

    static AbstractButton item(JMenu menu, String text)
    {
        for(int i = 0; i < menu.getItemCount(); i++)
            if(menu.getItem(i) != null && text.equals(menu.getItem(i).getText()))
                return menu.getItem(i);
        throw new AssertionError("no menu item " + text);
    }

    /** Presses the button; when it closes a modal dialog, waits for the code that opened it. */
    public static void press(Container root, String button) throws Exception
    {
        run(() -> find(root, AbstractButton.class, button).doClick());
        run(() -> {});
    }

    public static void pressLater(Container root, String button)
    {
        later(() -> find(root, AbstractButton.class, button).doClick());
    }

    /** Picks the value in the option pane's combo box or list. */
    public static void select(Container root, Object value) throws Exception
    {
        run(() -> {
            if(all(root, JComboBox.class).isEmpty())
                find(root, JList.class, null).setSelectedValue(value, true);
            else
                find(root, JComboBox.class, null).setSelectedItem(value);
        });
    }

    /** The file chooser that is showing, waited for. */
    public static JFileChooser chooser() throws Exception
    {
        JFileChooser[] chooser = new JFileChooser[1];
        waitFor(() -> {
            for(Window w : Window.getWindows())
                if(w.isShowing() && !all(w, JFileChooser.class).isEmpty())
                    chooser[0] = all(w, JFileChooser.class).get(0);
            return chooser[0] != null;
        });
        return chooser[0];
    }

    /** Answers the file chooser that is showing with these files, and waits for its opener. */
    public static void choose(File... files) throws Exception
    {
        JFileChooser[] chooser = {chooser()};
        run(() -> {
            if(chooser[0].isMultiSelectionEnabled())
                chooser[0].setSelectedFiles(files);
            else
                chooser[0].setSelectedFile(files[0]);
            chooser[0].approveSelection();
        });
        run(() -> {});
    }

    /** Types text into the field as a user would, ending with a key release. */
    public static void type(JTextComponent field, String text) throws Exception
    {
        run(() -> {
            field.setText(text);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0,
                                             KeyEvent.VK_UNDEFINED, text.charAt(text.length() - 1)));
        });
    }

    /** The text of a shown button other than the answer's. */
    public static String wrong(JButton[] buttons, String answer)
    {
        for(JButton b : buttons)
            if(b.isEnabled() && !b.getText().equals(answer))
                return b.getText();
        throw new AssertionError("no wrong pick");
    }

    /** What Pal says now. */
    public static String pal()
    {
        return find(Pal.layeredPane, JTextArea.class, null).getText();
    }

    /** Whether Pal says one of hanako.pal's phrases for this situation, wildcards filled in. */
    public static boolean says(int situation)
    {
        for(Object tier : hanako.situations[situation].phrases)
            for(String phrase : (String[])tier)
                if(Pattern.matches(phrase.replaceAll("[^%#*]+", "\\\\Q$0\\\\E").replace("%", "\\d+%")
                                         .replace("#", "\\d+").replace("*", ".*"), pal()))
                    return true;
        return false;
    }

    /** A temporary vocabulary file with these lines, saved as UTF-16. */
    public static File vocabFile(String... lines) throws Exception
    {
        File f = File.createTempFile("vocab", ".txt");
        f.deleteOnExit();
        Files.write(f.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_16));
        return f;
    }

    /** Adds the file through Vocabulary > Select Vocabulary > Add, then Close. */
    public static void addVocab(File f) throws Exception
    {
        click(Program.vocabMenu, "Select Vocabulary");
        Window w = window("Select Vocabulary");
        pressLater(w, "Add");
        choose(f);
        press(w, "Close");
    }
}
