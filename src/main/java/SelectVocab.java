/*
 * Keeps the set of vocabulary files the program quizzes from, along with the dialog and Vocabulary
 * menu entries used to change it. init must run first: it builds every component, reloads the
 * files listed in the "vocab files" property, wires the Add, Remove and Close buttons and the menu
 * items, and adds those items to Program.vocabMenu. Loaded VocabItems gather in one shared list,
 * which callers read through getSelectedVItems and getNumberOfVocabItems. Hiding the dialog
 * through setVisible(false) writes the current file list back to the properties, so the next init
 * reloads the same files.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public class SelectVocab {
	public static JMenuItem selectVocab;
	public static JRadioButtonMenuItem vocabHiragana;
	public static JRadioButtonMenuItem vocabKatakana;
	public static JRadioButtonMenuItem vocabRomaji;
	public static JRadioButtonMenuItem vocabKanji;
	
	private static JDialog dialog;
	private static JPanel panel;
	private static DefaultListModel listModel;
	private static JList fileList;
	private static JScrollPane scrollPane;
	private static JButton remove;
	private static JButton add;
	private static JButton ok;
	
	/**
	 * Set by each load or removal; setVisible(false) rewrites the "vocab files" property only
	 * while it is true.
	 */
	public static boolean selectedChanged = true;
	/**
	 * Holds the items from every loaded file, in load order; loadVocabItems appends to it and
	 * removeVocabItems drops a file's items.
	 */
	private static LinkedList<VocabItem> selectedVocabItems;
	/**
	 * Loaded files in the same order as listModel, used for duplicate checks and to rebuild the
	 * saved property.
	 */
	private static LinkedList<File> files;
	
	public static void init() {
		dialog   = new JDialog(Program.frame, "Select Vocabulary");
		panel    = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
		listModel = new DefaultListModel();
		fileList = new JList(listModel);
		remove   = new JButton("Remove");
		add      = new JButton("Add");
		ok       = new JButton("Close");
		selectedChanged = true;
		selectedVocabItems = new LinkedList<VocabItem>();
		files              = new LinkedList<File>();
		
		// The property holds paths each followed by "::", e.g. "a.txt::b.txt::"; split drops the
		// trailing empty piece and gives two paths.
		String vocabFiles = Program.properties.getProperty("vocab files", "");
		String[] fileStrings = vocabFiles.split("::");
		// An unset or empty property splits to a single empty string, so that case loads nothing.
		if(!fileStrings[0].equals("")) {
			for(int i = 0; i < fileStrings.length; i++) {
				// A file that fails to read is reported and the loop goes on to the next path; a
				// file with no valid lines is skipped without a message.
				try {
					loadVocabItems(new File(fileStrings[i]));
				}
				catch(IOException e) {
					System.err.println("Exception thrown while loading vocabulary files. " + i + "file(s) loaded.");
				}
			}
		}
		
		
		
		dialog.setResizable(false);
		// Closing through the window decoration does nothing, so the dialog is hidden only by the
		// Close button, which goes through setVisible(false) and saves the file list.
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		panel.setPreferredSize(new Dimension(800, 700));
		panel.setOpaque(false);
		
		fileList.setOpaque(true);
		fileList.setBackground(Color.white);
		
		scrollPane = new JScrollPane(fileList);
		scrollPane.setBorder(BorderFactory.createTitledBorder("Vocabulary Files"));
		scrollPane.setPreferredSize(new Dimension(792, 650));
		scrollPane.setOpaque(false);
		
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JButton button = (JButton)e.getSource();
				
				if(button == ok) {
					setVisible(false);
				}
				else if(button == add) {
					// The chooser opens in the folder last used, and each chosen file updates that
					// folder to its own parent.
					JFileChooser chooser = new JFileChooser(Program.properties.getProperty("vocabPath"));
					chooser.setMultiSelectionEnabled(true);
					
					int returnVal = chooser.showOpenDialog(Program.frame);
					if(returnVal == JFileChooser.APPROVE_OPTION) {
						File[] fileArray = chooser.getSelectedFiles();
						for(int i = 0; i < fileArray.length; i++) {
							File file = fileArray[i];
							Program.properties.setProperty("vocabPath", file.getParent());
							
							// File equality compares paths, so choosing a file that is already in
							// the list skips it.
							if(files.contains(file))
								System.out.println(file + " already loaded");
							else {
								try {
									if(!loadVocabItems(file)) {
										JOptionPane.showMessageDialog(dialog, "\"" + file.getName() + "\" contains no vocabulary information." +
																			   Data.lineSeparator + "Please make sure the file is saved as unicode (UTF-16)" +
																			   Data.lineSeparator + "and has the correct format",
																	  "Load Error", JOptionPane.OK_OPTION);
									}
								}
								catch(IOException ex) {
									JOptionPane.showMessageDialog(dialog, "\"" + file.getName() + "\" could not be read." +
																		   Data.lineSeparator + ex.getMessage(),
																  "Load Error", JOptionPane.ERROR_MESSAGE);
								}
							}
						}
					}
				}
				else if(button == remove) {
					// Each removal deletes the file from listModel, which also drops it from the
					// selection, so the loop ends once every selected file is gone.
					while(!fileList.isSelectionEmpty())
						removeVocabItems((File)listModel.getElementAt(fileList.getSelectedIndex()));
				}
			}
		};
		
		remove.addMouseListener(Program.bbListener);
		remove.addActionListener(listener);
		add.addMouseListener(Program.bbListener);
		add.addActionListener(listener);
		ok.addMouseListener(Program.bbListener);
		ok.addActionListener(listener);
		
		panel.add(scrollPane);
		panel.add(add);
		panel.add(remove);
		panel.add(ok);
		dialog.getContentPane().add(panel);
		
		// refreshColors casts the scroll pane border to TitledBorder, which holds because of the
		// titled border set above.
		refreshColors();
		dialog.pack();
		
		selectVocab      = new JMenuItem("Select Vocabulary");
		ButtonGroup buttonGroup = new ButtonGroup();
		vocabHiragana    = new JRadioButtonMenuItem("Hiragana");
		vocabKatakana    = new JRadioButtonMenuItem("Katakana");
		vocabRomaji      = new JRadioButtonMenuItem("Romaji");
		vocabKanji       = new JRadioButtonMenuItem("Kanji");
		
		buttonGroup.add(vocabHiragana);
		buttonGroup.add(vocabKatakana);
		buttonGroup.add(vocabRomaji);
		buttonGroup.add(vocabKanji);
		
		// Choosing a radio item only records the choice under the "vocab" property, while the
		// Select Vocabulary entry opens the dialog.
		ActionListener menuListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				
				if(source.equals(selectVocab))
					SelectVocab.setVisible(true);
				else if(source.equals(vocabHiragana))
					Program.properties.setProperty("vocab", "hiragana");
				else if(source.equals(vocabKatakana))
					Program.properties.setProperty("vocab", "katakana");
				else if(source.equals(vocabRomaji))
					Program.properties.setProperty("vocab", "romaji");
				else if(source.equals(vocabKanji))
					Program.properties.setProperty("vocab", "kanji");
			}
		};
		
		selectVocab.addActionListener(menuListener);
		vocabHiragana.addActionListener(menuListener);
		vocabKatakana.addActionListener(menuListener);
		vocabRomaji.addActionListener(menuListener);
		vocabKanji.addActionListener(menuListener);
		
		// doClick both selects the stored item in the button group and runs menuListener, which
		// writes the same value back. With no stored value Hiragana is chosen, and an unknown
		// value leaves none selected.
		if(Program.properties.getProperty("vocab", "hiragana").equals("hiragana")) {
			vocabHiragana.doClick();
		}
		else if(Program.properties.getProperty("vocab", "hiragana").equals("katakana")) {
			vocabKatakana.doClick();
		}
		else if(Program.properties.getProperty("vocab", "hiragana").equals("romaji")) {
			vocabRomaji.doClick();
		}
		else if(Program.properties.getProperty("vocab", "hiragana").equals("kanji")) {
			vocabKanji.doClick();
		}
		
		Program.vocabMenu.add(selectVocab);
		Program.vocabMenu.addSeparator();
		Program.vocabMenu.add(vocabHiragana);
		Program.vocabMenu.add(vocabKatakana);
		Program.vocabMenu.add(vocabRomaji);
		Program.vocabMenu.add(vocabKanji);
		
		setAllFonts(Data.font);
		
		Program.frame.pack();
	}
	
	/**
	 * Showing just opens the dialog. Hiding first serialises files into "vocab files" when
	 * anything changed, so two files give "a.txt::b.txt::".
	 */
	public static void setVisible(boolean visible) {
		if(visible) {
			dialog.setVisible(true);
		}
		else {
			if(selectedChanged) {
				String vocabFiles = "";
				ListIterator<File> li = files.listIterator();
				while(li.hasNext())
					vocabFiles += li.next() + "::";
				Program.properties.setProperty("vocab files", vocabFiles);
			}
			
			dialog.setVisible(false);
		}
	}
	
	public static void setAllFonts(Font f) {
		// All five dialog components get the given font at 30 points.
		Font largeFont = f.deriveFont(30f);
		
		add.setFont(largeFont);
		remove.setFont(largeFont);
		ok.setFont(largeFont);
		scrollPane.setFont(largeFont);
		fileList.setFont(largeFont);
	}
	
	/**
	 * Returns a new array of the current items, so later loads or removals do not change what the
	 * caller holds.
	 */
	public static Object[] getSelectedVItems() {
		return selectedVocabItems.toArray();
	}
	
	public static int getNumberOfVocabItems() {
		return selectedVocabItems.size();
	}
	
	/**
	 * Reads the current ProgramColors values, so it can be called again after they change; init
	 * must have run first so that the components exist.
	 */
	public static void refreshColors() {
		dialog.getContentPane().setBackground(ProgramColors.background);
		scrollPane.setBackground(ProgramColors.background);
		((TitledBorder)scrollPane.getBorder()).setTitleColor(ProgramColors.text);
		fileList.setForeground(ProgramColors.text);
		fileList.setBackground(ProgramColors.background);
		remove.setBackground(ProgramColors.button);
		remove.setForeground(ProgramColors.text);
		remove.setBorder(ProgramColors.bevelBorderUp);
		add.setBackground(ProgramColors.button);
		add.setForeground(ProgramColors.text);
		add.setBorder(ProgramColors.bevelBorderUp);
		ok.setBackground(ProgramColors.button);
		ok.setForeground(ProgramColors.text);
		ok.setBorder(ProgramColors.bevelBorderUp);
	}
	
	/**
	 * Reads the file as UTF-16 text, one item per line. Each line is split on ":" and kept only if
	 * it has exactly three parts: "a:b:c" becomes a VocabItem tied to f, while "a:b" or "a:b:c:d"
	 * is ignored. When no line qualifies it returns false and adds nothing; otherwise the items,
	 * the list entry and the files entry are added together. Read failures propagate as
	 * IOException.
	 */
	private static boolean loadVocabItems(File f) throws IOException {
		selectedChanged = true;
		LinkedList<VocabItem> vocabItems = new LinkedList<VocabItem>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-16"));
		
		String line = reader.readLine();
		String[] vocabStrings;
		while(line != null) {
			vocabStrings = line.split(":");
			if(vocabStrings.length == 3) {
				vocabItems.add(new VocabItem(vocabStrings[0], vocabStrings[1], vocabStrings[2], f));
			}
			line = reader.readLine();
		}
		reader.close();
		
		if(vocabItems.isEmpty())
			return false;
		
		selectedVocabItems.addAll(vocabItems);
		listModel.addElement(f);
		files.add(f);
		
		return true;
	}
	
	/**
	 * Does nothing for a file that is not loaded. Otherwise it removes every item whose fromFile
	 * reports f, then removes the file from files and from the list shown in the dialog.
	 */
	private static void removeVocabItems(File f) {
		selectedChanged = true;
		
		if(files.remove(f)) {
			ListIterator<VocabItem> li = selectedVocabItems.listIterator();
			VocabItem vItem;
			while(li.hasNext()) {
				vItem = li.next();
				if(vItem.fromFile(f))
					li.remove();
			}
			
			files.remove(f);
			listModel.removeElement(f);
		}
	}
}
