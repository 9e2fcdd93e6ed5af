/*
 * Drives the character panel: it loads a speech set, stacks a portrait label under a transparent
 * text area in one layered pane, and adds create, edit and change items to Program.palMenu. Quiz
 * code then calls welcome, correctChoice, wrongChoice, forceNextQuestion and newRound, which read
 * situations 0 to 4 of the speech set in that order. Each picks a tier from the running score
 * percentage, then shows that tier's sprite and text. The score counters, the speech set and its
 * sprite icons are shared static state, and init must run before any other method because the
 * label and text area are null until then.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

/**
 * The pictures and dialog on the right
 */
public class Pal {

	// points that count towards the score
	public static int points = 0;
	/**
	 * Counts every scored question, while points counts only correct ones; only newRound resets
	 * both.
	 */
	public static int pointsPossible = 0;

	// essentials
	private static Random rand = new Random();
	public static JLayeredPane layeredPane;
	private static JTextArea speech;
	private static JLabel character;
	public static Speech speechSet;
	/**
	 * Built in the same order as speechSet.sprites, so the image index returned by a situation's
	 * getImage selects the matching icon.
	 */
	private static ImageIcon[] emotions;
	private static JMenuItem createPal;
	private static JMenuItem editPal;
	private static JMenuItem loadPal;

	// initialize all of the stuff, including the menu
	public static void init() {
		// get the pal file
		setSpeech(Speech.loadSpeech(new File(System.getProperty("user.dir"),
				Program.properties.getProperty("palFile", "hanako.pal"))));
		
		// The pane is 300 by 700 pixels, placed 705 pixels from the left and 5 from the top.
		layeredPane = new JLayeredPane();
		layeredPane.setBounds(705, 5, 300, 700);
		layeredPane.setOpaque(false);
		
		// assemble the elements in the layeredPane
		character = new JLabel();
		character.setBounds(0, 0, 300, 700);
		speech = new JTextArea("");
		speech.setEditable(false);
		speech.setLineWrap(true);
		speech.setWrapStyleWord(true);
		speech.setBounds(10, 10, 280, 680);
		speech.setOpaque(false);
		// The portrait goes on layer 1 and the text on layer 2, so the text is drawn over the
		// picture.
		layeredPane.add(character, 1, 0);
		layeredPane.add(speech, 2, 0);
		
		// Create the menu stuff
		createPal = new JMenuItem("Create Pal");
		editPal = new JMenuItem("Edit Pal");
		loadPal = new JMenuItem("Change Pal");
		createPal.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				String imageFolderName = JOptionPane.showInputDialog("What is the name of the image folder?");
				// dialog was cancelled
				if (imageFolderName == null) return;
				File imageDir = new File(imageFolderName);
				// see if the folder exists and has image files
				FileExtensionFilter imageFilter = new FileExtensionFilter(new String[] {"png", "gif", "jpg"});
				String[] imageFiles = imageDir.list(imageFilter);
				// File.list returns null when the path is not a readable directory, so both null
				// and an empty array lead to the warning.
				if (imageFiles != null && imageFiles.length > 0) {
					Speech ss = new Speech(imageFolderName);
					SpeechEditor.showDialog(ss);
					Pal.setSpeech(ss);
				} else {
					JOptionPane.showMessageDialog(Program.frame, "There are no image files in that folder!" + Data.lineSeparator
							+ "Please use png, gif, or jpg files.", "No images found...", JOptionPane.WARNING_MESSAGE);
				}
			}
		});
		editPal.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				SpeechEditor.showDialog(speechSet);
			}
		});
		loadPal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				Speech tempS = Speech.loadSpeech();
						
				// On null the current speech set and sprites stay in use.
				if (tempS != null) setSpeech(tempS);
				else System.err.println("Problem loading speech set...");
			}
		});
		Program.palMenu.add(createPal);
		Program.palMenu.add(editPal);
		Program.palMenu.add(loadPal);
		refreshColors();
		setAllFonts(Data.font.deriveFont(24f));
	}// end init

	public static void setSpeech(Speech speech) {
		// A null argument is ignored, so the previous set and its icons remain.
		if (speech != null) {
			speechSet = speech;
			// now get all of the sprites together
			emotions = new ImageIcon[speechSet.sprites.length];
			for (int i = 0; i < emotions.length; i++) {
				emotions[i] = new ImageIcon(speechSet.imageFolder + Data.fileSeparator + speechSet.sprites[i]);
			}
		}
	}
	
	// say phoneme and romaji
	public static void say(Kana k) {
		speech.setText("Phoneme: " + k.phoneme() + Data.lineSeparator +
				"Romaji: " + k.romanization());
	}
	
	// say english and romaji for word
	public static void say(VocabItem v) {
		speech.setText("English: " + v.getEnglish() + Data.lineSeparator +
				"Romaji: " + v.getRomanization() + Data.lineSeparator +
				"Kanji: " + v.getKanji());
	}
	
	public static void sayError(String s) {
		speech.setText(s);
	}
	
	/**
	 * Give a greeting
	 */
	public static void welcome() {
		character.setIcon(emotions[speechSet.situations[0].getImage(0)]);
		speech.setText(speechSet.situations[0].getString(0,0,0,""));
	}
	
	public static void correctChoice(int numInARow) {
		points++;
		pointsPossible++;
		
		// Integer division truncates: 3 correct of 4 gives 300 / 4 = 75, and 2 of 3 gives 66.
		int percentage = points * 100 / pointsPossible;
		int tier = speechSet.situations[1].getTier(percentage);
		
		character.setIcon(emotions[speechSet.situations[1].getImage(tier)]);
		speech.setText(speechSet.situations[1].getString(tier, percentage, numInARow, ""));
		Program.scoreWindow.correctChoiceSelected();
		Program.scoreWindow.newChoice();
	}
	
	public static void wrongChoice(int wrongInARow, String s) {
		pointsPossible++;
		
		// pointsPossible was just incremented, so the divisor is at least 1.
		int percentage = points * 100 / pointsPossible;
		int tier = speechSet.situations[2].getTier(percentage);
		
		character.setIcon(emotions[speechSet.situations[2].getImage(tier)]);
		speech.setText(speechSet.situations[2].getString(tier, percentage, wrongInARow, s));
		Program.scoreWindow.incorrectChoiceSelected();
	}
	
	public static void forceNextQuestion(int wrongInARow, String sel) {
		pointsPossible++;
		
		int percentage = points * 100 / pointsPossible;
		int tier = speechSet.situations[3].getTier(percentage);
		
		character.setIcon(emotions[speechSet.situations[3].getImage(tier)]);
		speech.setText(speechSet.situations[3].getString(tier, percentage, wrongInARow, sel));
		Program.scoreWindow.incorrectChoiceSelected();
		Program.scoreWindow.newChoice();
	}
	
	public static void newRound(int numInARow) {
		// With nothing answered this round, no message is shown and no division by zero happens;
		// otherwise the counters are cleared after the summary is shown.
		if (pointsPossible != 0) {
			int percentage = points * 100 / pointsPossible;
			int tier = speechSet.situations[4].getTier(percentage);
			
			character.setIcon(emotions[speechSet.situations[4].getImage(tier)]);
			speech.setText(speechSet.situations[4].getString(tier, percentage, numInARow, ""));
			points = 0;
			pointsPossible = 0;
		}
	}
	
	public static void setAllFonts(Font f) {
		// Only the style and family of f are kept, because the size is always replaced by 30,
		// which overrides the 24 passed from init.
		speech.setFont(f.deriveFont(30f));
	}
	
	public static void refreshColors() {
		speech.setForeground(ProgramColors.text);
	}
}
