/*
 * Builds and runs the Swing window of a kana and vocabulary flash-card program, keeping its frame,
 * menus, current game panel and settings in static fields. main sets the cross-platform look and
 * feel and calls startProgram. startProgram shows a splash frame, loads settings from
 * Properties.txt, picks a font, builds the menus and games, shows a first game and adds the Pal
 * layer, then disposes the splash and shows the frame. Menu listeners write choices into the
 * shared Properties object, which is written back to Properties.txt by Save Settings, by Exit and
 * by closing the window when autoSave is "true". playGame swaps the one game panel on layer 2 of
 * the layered pane, while Pal's pane sits above it on layer 3.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class Program
{
    /**
     * Made by showSplash; loadUnicodeFont parents its error dialog on it, and startProgram
     * disposes it once the main frame is packed.
     */
    private static JFrame splash;
    public static JFrame frame;
    /**
     * Holds the game panel on layer 2 and Pal's pane on layer 3, so Pal draws above the game; its
     * preferred size of 1000 by 700 fixes the frame size on pack.
     */
    private static JLayeredPane layeredPane;
    /**
     * The one game panel now on screen; null until the first playGame call, and replaced, not
     * stacked, by later calls.
     */
    public static JComponent game;

    public static JMenuBar menuBar;
    public static JMenu fileMenu, palMenu, kanaMenu, vocabMenu, kanaGamesMenu,
                        vocabGamesMenu, rf2KanaMenu, helpMenu;
    /**
     * These items are told apart in the shared File menu listener by comparing the event source
     * with these fields, so they must stay assigned after initGUI.
     */
    private static JMenuItem setColors, setFont, deleteSettings, saveSettings, exit, rf2KanaMenuItem;
    private static JCheckBoxMenuItem autoSaveSettings, viewScore, rf2KanaR;
    private static JRadioButtonMenuItem rf2KanaH, rf2KanaK, rf2KanaHK;

    public static SelectKana selectKana;
    public static SelectVocab selectVocab;
    public static ScoreWindow scoreWindow;

    public static BBListener bbListener = new BBListener(true);
    /**
     * Settings read from and written to Properties.txt in the working directory; the keys used
     * here are autoSave, rf2Kana (h, k or hk), rf2KanaR and fontFace, all stored as strings.
     */
    public static Properties properties = new Properties();

    public static void main(String[] args)
    {
        // Turns on antialiased text; it is set before the look and feel and any component are
        // created.
        System.setProperty("swing.aatext", "true");

        try
        {
            // A failure only prints to stderr; startup goes on with the look and feel already in
            // place.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        }
        catch (Exception e)
        {
            System.err.println("Unable to set look and feel");
            System.err.println(e);
            e.printStackTrace();
        }

        startProgram();
    }

    public static void startProgram()
    {
        // The splash goes up first so it shows while loading runs; loadProperties must come before
        // loadUnicodeFont and initGUI, since both read the loaded keys.
        splash = showSplash("splash.png");
        loadProperties();
        loadUnicodeFont();
        // Must run before initGUI, which reads ProgramColors.background for the content pane.
        ProgramColors.init();
        initGUI();
        SelectKana.init();
        SelectVocab.init();
        // initKanaGames and initVocabGames add items to menus that initGUI creates, so they must
        // follow it.
        initKanaGames();
        initVocabGames();
        // Must exist before View Score or refreshColors is used, since both call it without a null
        // check.
        scoreWindow = new ScoreWindow(new Program());

        // Opens on a Click Kana game built with 5, the same value the Kana Games menu passes.
        playGame(new KanaClickKana(5));

        Pal.init();
        SpeechEditor.init();

        // Pal.init must have run to create this pane; layer 3 keeps it above the game on layer 2.
        layeredPane.add(Pal.layeredPane, new Integer(3), 0);

        frame.pack();

        // The splash is disposed only after the main frame is packed; Pal.welcome then runs before
        // the frame becomes visible.
        splash.dispose();
        Pal.welcome();

        frame.setVisible(true);
    }

    public static void initGUI()
    {
        frame = new JFrame("J-Flash 1.1");
        layeredPane = new JLayeredPane();

        // With EXIT_ON_CLOSE, the windowClosing listener below still runs before the program
        // exits, so settings can be saved first.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
              // Reads autoSave with no default; initGUI stores that key further down, before the
              // frame is shown.
              if(properties.getProperty("autoSave").equals("true"))
                  saveProperties();
            }
        });
        frame.setResizable(false);
        // The frame cannot be resized, so this size and the fixed game bounds in playGame hold.
        layeredPane.setPreferredSize(new Dimension(1000, 700));
        layeredPane.setOpaque(false);

        menuBar = new JMenuBar();
        fileMenu = new JMenu("File");
        palMenu = new JMenu("Pal");
        kanaMenu = new JMenu("Kana");
        vocabMenu = new JMenu("Vocabulary");
        kanaGamesMenu = new JMenu("Kana Games");
        vocabGamesMenu = new JMenu("Vocab Games");
        helpMenu = new JMenu("Help");

        setColors = new JMenuItem("Set Colors");
        setFont = new JMenuItem("Set Font");
        deleteSettings = new JMenuItem("Delete Settings");
        saveSettings = new JMenuItem("Save Settings");
        autoSaveSettings = new JCheckBoxMenuItem("Auto save");
        viewScore = new JCheckBoxMenuItem("View Score");
        exit = new JMenuItem("Exit");
        rf2KanaMenu = new JMenu("Romaji File To Kana");
        rf2KanaMenuItem = new JMenuItem("Romaji File To Kana");
        rf2KanaH = new JRadioButtonMenuItem("Hiragana");
        rf2KanaK = new JRadioButtonMenuItem("Katakana");
        rf2KanaHK = new JRadioButtonMenuItem("Hiragana and Katakana");
        rf2KanaR = new JCheckBoxMenuItem("Show Romanization");

        // One listener serves every item in the File and Romaji File To Kana menus; the radio and
        // checkbox items only write keys into properties, which take effect when they are saved or
        // read again.
        ActionListener menuListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Object source = e.getSource();

                if(source.equals(rf2KanaMenuItem))
                    Kana.romajiFileToKana();
                else if(source.equals(rf2KanaH))
                    properties.setProperty("rf2Kana", "h");
                else if(source.equals(rf2KanaK))
                    properties.setProperty("rf2Kana", "k");
                else if(source.equals(rf2KanaHK))
                    properties.setProperty("rf2Kana", "hk");
                else if(source.equals(rf2KanaR))
                {
                    // Stores the checkbox state as the string "true" or "false", the same form the
                    // startup check below compares against.
                    if(rf2KanaR.isSelected())
                        properties.setProperty("rf2KanaR", "true");
                    else
                        properties.setProperty("rf2KanaR", "false");
                }
                else if(source.equals(setColors))
                    ProgramColors.editColors();
                else if(source.equals(setFont))
                    setFonts();
                else if(source.equals(deleteSettings))
                    deleteProperties();
                else if(source.equals(saveSettings))
                    saveProperties();
                else if(source.equals(autoSaveSettings))
                    properties.setProperty("autoSave", String.valueOf(((JCheckBoxMenuItem)source).isSelected()));
                else if(source.equals(viewScore))
                    scoreWindow.setVisible(viewScore.isSelected());
                else if(source.equals(exit))
                {
                    // Unlike windowClosing, this reads autoSave with a "false" default; settings
                    // are written before System.exit ends the program.
                    if(properties.getProperty("autoSave", "false").equals("true"))
                      saveProperties();

                    System.exit(0);
                }
            }
        };

        // Set properties according to what is loaded from file or default values
        properties.setProperty("autoSave", properties.getProperty("autoSave", "true"));
        // After the line above autoSave is present, so the "false" default is not used; on a first
        // run with no file autoSave becomes "true" and the box starts checked.
        autoSaveSettings.setSelected(
            Boolean.parseBoolean(properties.getProperty("autoSave", "false")));

        // A missing rf2Kana counts as h, and any value other than h or k, including a hand-edited
        // one, selects the Hiragana and Katakana item; nothing is written back until the user
        // picks one.
        if(properties.getProperty("rf2Kana", "h").equals("h"))
            rf2KanaH.setSelected(true);
        else if(properties.getProperty("rf2Kana", "h").equals("k"))
            rf2KanaK.setSelected(true);
        else
            rf2KanaHK.setSelected(true);

        // Missing rf2KanaR checks the box; a stored value checks it only when it is exactly
        // "true", so "TRUE" leaves it unchecked.
        if(properties.getProperty("rf2KanaR", "true").equals("true"))
            rf2KanaR.setSelected(true);
        else
            rf2KanaR.setSelected(false);

        setColors.addActionListener(menuListener);
        setFont.addActionListener(menuListener);
        deleteSettings.addActionListener(menuListener);
        saveSettings.addActionListener(menuListener);
        autoSaveSettings.addActionListener(menuListener);
        viewScore.addActionListener(menuListener);
        exit.addActionListener(menuListener);
        rf2KanaMenuItem.addActionListener(menuListener);
        rf2KanaH.addActionListener(menuListener);
        rf2KanaK.addActionListener(menuListener);
        rf2KanaHK.addActionListener(menuListener);
        rf2KanaR.addActionListener(menuListener);

        fileMenu.add(setColors);
        fileMenu.add(setFont);
        fileMenu.addSeparator();
        fileMenu.add(deleteSettings);
        fileMenu.add(saveSettings);
        fileMenu.add(autoSaveSettings);
        fileMenu.add(viewScore);
        fileMenu.addSeparator();
        fileMenu.add(exit);

        // Add all kana selections to a group
        ButtonGroup group = new ButtonGroup();
        // The group keeps just one of the three script choices selected; the romanization checkbox
        // stays outside it.
        group.add(rf2KanaH);
        group.add(rf2KanaK);
        group.add(rf2KanaHK);

        rf2KanaMenu.add(rf2KanaMenuItem);
        rf2KanaMenu.addSeparator();
        rf2KanaMenu.add(rf2KanaH);
        rf2KanaMenu.add(rf2KanaK);
        rf2KanaMenu.add(rf2KanaHK);
        rf2KanaMenu.addSeparator();
        rf2KanaMenu.add(rf2KanaR);

        menuBar.add(fileMenu);
        menuBar.add(palMenu);
        menuBar.add(kanaMenu);
        menuBar.add(kanaGamesMenu);
        menuBar.add(vocabMenu);
        menuBar.add(vocabGamesMenu);
        menuBar.add(rf2KanaMenu);
        menuBar.add(helpMenu);

        // Needs helpMenu, which is created above.
        initHelpMenu();

        frame.setJMenuBar(menuBar);
        frame.getContentPane().setBackground(ProgramColors.background);
        frame.getContentPane().add(layeredPane);
        frame.pack();
    }

    /**
     * Each item carries an action command string that the shared listener matches, so a new game
     * needs both a command here and a branch in the listener.
     */
    public static void initKanaGames()
    {
        JMenuItem practice = new JMenuItem("Practice");
        practice.setActionCommand("practice");

        JMenuItem clickKana = new JMenuItem("Click Kana");
        clickKana.setActionCommand("click kana");

        JMenuItem clickRomaji = new JMenuItem("Click Romaji");
        clickRomaji.setActionCommand("click romaji");

        JMenuItem clickPhoneme = new JMenuItem("Click Phoneme");
        clickPhoneme.setActionCommand("click phoneme");

        JMenuItem clickOpposite = new JMenuItem("Click Opposite Kana");
        clickOpposite.setActionCommand("click opposite");

        JMenuItem typeRomaji = new JMenuItem("Type Romaji");
        typeRomaji.setActionCommand("type romaji");

        ActionListener listener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // No game starts while no kana are selected; Pal reports the error and the current
                // game stays on screen.
                if(SelectKana.getNumberOfKana() == 0)
                {
                    Pal.sayError("You need to select kana in the Kana menu before you can do that...");
                    return;
                }

                // Each choice builds a fresh game with 5 and hands it to playGame, which replaces
                // the panel now shown; an unknown command does nothing.
                if(e.getActionCommand().equals("practice"))
                    Program.playGame(new KanaPractice(5));
                else if(e.getActionCommand().equals("click kana"))
                    Program.playGame(new KanaClickKana(5));
                else if(e.getActionCommand().equals("click romaji"))
                    Program.playGame(new KanaClickRomaji(5));
                else if(e.getActionCommand().equals("click phoneme"))
                    Program.playGame(new KanaClickPhoneme(5));
                else if(e.getActionCommand().equals("click opposite"))
                    Program.playGame(new KanaOppositeKana(5));
                else if(e.getActionCommand().equals("type romaji"))
                    Program.playGame(new KanaTypeRomaji(5));
            }
        };

        practice.addActionListener(listener);
        clickKana.addActionListener(listener);
        clickRomaji.addActionListener(listener);
        clickPhoneme.addActionListener(listener);
        clickOpposite.addActionListener(listener);
        typeRomaji.addActionListener(listener);

        kanaGamesMenu.add(practice);
        kanaGamesMenu.add(clickKana);
        kanaGamesMenu.add(clickRomaji);
        kanaGamesMenu.add(clickPhoneme);
        kanaGamesMenu.add(clickOpposite);
        kanaGamesMenu.add(typeRomaji);
    }

    /**
     * Same pattern as initKanaGames, but guarded by the vocabulary count and passing 10 to each
     * game.
     */
    public static void initVocabGames()
    {
        JMenuItem practice = new JMenuItem("Practice");
        practice.setActionCommand("practice");

        JMenuItem clickJapanese = new JMenuItem("Click Japanese");
        clickJapanese.setActionCommand("click japanese");

        JMenuItem clickEnglish = new JMenuItem("Click English");
        clickEnglish.setActionCommand("click english");

        JMenuItem typeRomaji = new JMenuItem("Type Romaji");
        typeRomaji.setActionCommand("type romaji");

        ActionListener listener = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // With no vocabulary loaded, Pal shows an error and the current game is kept.
                if(SelectVocab.getNumberOfVocabItems() == 0)
                {
                    Pal.sayError("You need to add vocabulary files in the Vocabulary menu before you can do that...");
                    return;
                }

                if(e.getActionCommand().equals("practice"))
                    Program.playGame(new VocabPractice(10));
                else if(e.getActionCommand().equals("click japanese"))
                    Program.playGame(new VocabClickJapanese(10));
                else if(e.getActionCommand().equals("click english"))
                    Program.playGame(new VocabClickEnglish(10));
                else if(e.getActionCommand().equals("type romaji"))
                    Program.playGame(new VocabTypeRomaji(10));
            }
        };

        practice.addActionListener(listener);
        clickJapanese.addActionListener(listener);
        clickEnglish.addActionListener(listener);
        typeRomaji.addActionListener(listener);

        vocabGamesMenu.add(practice);
        vocabGamesMenu.add(clickJapanese);
        vocabGamesMenu.add(clickEnglish);
        vocabGamesMenu.add(typeRomaji);
    }

    public static void initHelpMenu()
    {
        JMenuItem help = new JMenuItem("Help");
        help.setActionCommand("help");

        JMenuItem about = new JMenuItem("About");
        about.setActionCommand("about");

        ActionListener listener = new ActionListener()
        {
            // Matches the action commands set on the two items above; the about box joins its
            // lines with Data.lineSeparator.
            public void actionPerformed(ActionEvent e)
            {
                if(e.getActionCommand().equals("help"))
                    showHelp();
                else if(e.getActionCommand().equals("about"))
                {
                JOptionPane.showMessageDialog(frame,
                    "J-Flash" + Data.lineSeparator +
                    "(c)Copyright Alex Carter 2006. All rights reserved" +
                    Data.lineSeparator + Data.lineSeparator +
                    "Version:   " + "1.1" + Data.lineSeparator +
                    Data.lineSeparator +
                    "Visit http://jflash.example/index.html" +
                    Data.lineSeparator + Data.lineSeparator +
                    "Or send email to contact@jflash.example",
                    "About", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        };

        help.addActionListener(listener);
        about.addActionListener(listener);
        helpMenu.add(help);
        helpMenu.add(about);
    }

    /**
     * Only tells the user where help.html can be found; it does not open the file.
     */
    public static void showHelp()
    {
        try
        {
            JOptionPane.showMessageDialog(frame,
               "Please view the help.html file in the program folder, or online at" + Data.lineSeparator +
               "http://jflash.example/help.html to view the online help");
        }
        catch(Exception e)
        {
            JOptionPane.showMessageDialog(frame,
                "There was an error loading the HTML help file." + Data.lineSeparator +
                "Please visit http://jflash.example/help.html to view the online help");
        }
    }

    /**
     * Takes any JPanel; it is placed at 5,5 with size 700 by 692, so it ends at x 705 and y 697,
     * inside the 1000 by 700 pane.
     */
    public static void playGame(JPanel panel)
    {
        // game is null on the first call; later calls remove the old panel so layer 2 holds one
        // game.
        if(game != null)
            layeredPane.remove(game);

        game = panel;

        layeredPane.add(game, new Integer(2), 0);
        game.setBounds(5, 5, 700, 692);
        // pack lays out the frame again so the new panel is shown.
        frame.pack();
    }

    public static void setFonts()
    {
        // Every installed font family is offered, and the saved fontFace, or MS Mincho when none
        // is saved, is preselected.
        String[] allFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        String s = (String)JOptionPane.showInputDialog(
                    frame, "Select the font." + Data.lineSeparator + "Note: Not all fonts can display Japanese characters.",
                    "Font Selection", JOptionPane.PLAIN_MESSAGE, null, allFonts,
                    properties.getProperty("fontFace", "MS Mincho"));

        // Cancel returns null and leaves the font and settings as they were; a chosen face is
        // built plain at 30 point, pushed to the panels by setFont(Font) and stored as fontFace
        // for the next save.
        if ((s != null) && (s.length() > 0))
        {
            Data.font = new Font(s, Font.PLAIN, 30);
            setFont(Data.font);
            properties.setProperty("fontFace", s);
        }
        else
            return;
    }

    public static boolean loadProperties()
    {
        // Reads Properties.txt from the working directory into the shared properties; any failure,
        // such as no file on a first run, prints to stderr and returns false, and callers then use
        // their defaults for missing keys.
        try(FileInputStream in = new FileInputStream("Properties.txt"))
        {
            properties.load(in);
            return true;
        }
        catch(Exception e)
        {
            System.err.println("Unable to load settings...");
            return false;
        }
    }

    public static boolean saveProperties()
    {
        try
        {
            // Replaces the whole file with every key now in properties, under a comment header.
            FileOutputStream out = new FileOutputStream(new File("Properties.txt"));
            properties.store(out, "Program Properties");
            out.close();

            System.out.println("Properties saved successfully");

            return true;
        }
        catch(Exception e)
        {
            System.err.println("Unable to save settings");
            return false;
        }
    }

    public static boolean deleteProperties()
    {
        try
        {
            // Deletes only the file; the in-memory properties and menu states are kept, so a later
            // save or auto save on exit writes them back.
            File file = new File("Properties.txt");
            // delete returns false when the file does not exist or cannot be removed, and the
            // method then returns false.
            if(file.delete())
            {
                System.out.println("Settings Deleted Successfully");
                return true;
            }
            else
                System.out.println("Unable to delete settings");
        }
        catch(Exception e)
        {
            System.err.println("Exception thrown. Unable to delete settings");
        }

        return false;
    }

    /**
     * Reads ProgramColors.background, so the colours must be updated there before this runs.
     */
    public static void refreshColors()
    {
        frame.getContentPane().setBackground(ProgramColors.background);
        SelectKana.refreshColors();
        SelectVocab.refreshColors();
        SpeechEditor.refreshColors();
        Pal.refreshColors();
        scoreWindow.refreshColors();
        // Only games that implement CustomizeableComponent are recoloured.
        if(game != null && game instanceof CustomizeableComponent)
            ((CustomizeableComponent)game).refreshColors();
    }

    /**
     * Unlike setFonts, this does not ask the user or touch properties; it only hands the given
     * font to the panels, and a game that is not a CustomizeableComponent keeps its font.
     */
    public static void setFont(Font f)
    {
        Pal.setAllFonts(f);
        SelectKana.setAllFonts(f);
        SelectVocab.setAllFonts(f);
        SpeechEditor.setAllFonts(f);
        if(game != null && game instanceof CustomizeableComponent)
            ((CustomizeableComponent)game).setAllFonts(f);
    }

    /**
     * When fontFace was loaded from the file, Data.font becomes that face at 30 pt. Otherwise it
     * picks a Japanese-capable font and stores it in properties, so that font is saved with the
     * rest of the settings.
     */
    public static void loadUnicodeFont()
    {
        String savedFont = properties.getProperty("fontFace");

        if(savedFont == null)
        {
            // Default. Check for a font that can display unicode Japanese characters
            String[] allFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
            String unicodeFont = "";

            // These are known fonts that should support Japanese unicode
            for(int i = 0; i < allFonts.length; i++)
            {
                // The first installed family, in the order allFonts lists them, that matches one
                // of these names ignoring case is used.
                if(allFonts[i].equalsIgnoreCase("MS MINCHO") ||
                   allFonts[i].equalsIgnoreCase("Hiragano Kaku Gothic Pro") ||
                   allFonts[i].equalsIgnoreCase("Hiragano Kaku Gothic Std") ||
                   allFonts[i].equalsIgnoreCase("Hiragano Maru Gothic Pro") ||
                   allFonts[i].equalsIgnoreCase("Hiragano Mincho Pro") ||
                   allFonts[i].equalsIgnoreCase("Osaka") ||
                   allFonts[i].equalsIgnoreCase("Kochi Gothic") ||
                   allFonts[i].equalsIgnoreCase("Kochi Mincho"))
                {
                    unicodeFont = allFonts[i];
                    break;
                }
            }

            // An empty result means no listed family was found: Data.font becomes the logical
            // default at 30 point, a dialog over the splash says so, and fontFace stays unset, so
            // the search runs again at the next start.
            if(unicodeFont.equals(""))
            {
                // Couldn't find a font installed, so use the default
                Data.font = new Font(null, Font.PLAIN, 30);
                JOptionPane.showMessageDialog(splash,
                        "J-Flash could not find a Japanese font to use." + Data.lineSeparator +
                        "If Japanese characters are not displayed correctly," + Data.lineSeparator +
                        "please specify a Font with Japanese language support" + Data.lineSeparator +
                        "by selecting \"Set Font\" within the \"File\" menu.",
                        "Font Error",
                        JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                // Storing the face makes the next start take the saved branch instead of searching
                // again.
                properties.setProperty("fontFace", unicodeFont);
                Data.font = new Font(unicodeFont, Font.PLAIN, 30);
            }
        }
        else
            Data.font = new Font(savedFont, Font.PLAIN, 30);
    }

    /**
     * Builds an undecorated frame with the image from the Images folder on layer 1 and an
     * indeterminate progress bar and version text on layer 2, shown with a wait cursor until the
     * caller disposes it.
     */
    public static JFrame showSplash(String image)
    {
        JFrame frame = new JFrame();
        JLayeredPane layeredPane = new JLayeredPane();
        // A missing image file gives an empty label; ImageIcon built from a path does not throw.
        JLabel label = new JLabel(new ImageIcon("Images" + Data.fileSeparator + image));
        JTextArea versionLabel =
                    new JTextArea("Version: 1.1" +
                                  Data.lineSeparator + "(c) Alex Carter 2006");
        versionLabel.setEditable(false);
        JProgressBar progressBar = new JProgressBar();

        frame.setUndecorated(true);
        layeredPane.setPreferredSize(new Dimension(400, 300));
        label.setBounds(0, 0, 400, 300);
        progressBar.setBounds(10, 200, 175, 20);
        versionLabel.setBounds(10, 250, 200, 50);
        progressBar.setIndeterminate(true);
        layeredPane.add(label, new Integer(1));
        layeredPane.add(progressBar, new Integer(2));
        layeredPane.add(versionLabel, new Integer(2));
        frame.getContentPane().add(layeredPane);
        frame.setBounds(0, 0, 300, 300);
        // A null argument centres the frame on screen; pack then sizes it from the pane's 400 by
        // 300 preferred size instead of the bounds set above.
        frame.setLocationRelativeTo(null);
        frame.pack();
        frame.setVisible(true);
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        return frame;
    }
}
