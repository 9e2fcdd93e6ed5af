/*
 * Loads the three program colors (background, button and text) from Program.properties as
 * "red:green:blue" strings, falling back to defaults, and offers a modal dialog to edit them with
 * a live preview. init must run before editColors, since it calls loadColors and builds every
 * widget that the shared static fields refer to. One ColorListener serves the radio buttons, the
 * color chooser, Close and Default. Chooser edits change the static colors at once, but only Close
 * and Default write them to the properties and call Program.refreshColors. The raised and lowered
 * bevel borders are rebuilt whenever the button color changes.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ProgramColors {
	/**
	 * Current colors, read by other windows such as ScoreWindow.refreshColors.
	 */
	public static Color background, button, text;
	/**
	 * Both borders are derived from the button color and must be rebuilt together whenever it
	 * changes.
	 */
	public static Border bevelBorderUp, bevelBorderDown;
	/**
	 * Each default is "red:green:blue" with components 0 to 255, parsed the same way as stored
	 * values.
	 */
	private static final String DEFAULT_BACKGROUND = "0:60:180";
	private static final String DEFAULT_BUTTON = "0:80:180";
	private static final String DEFAULT_TEXT = "255:255:255";
	/**
	 * A single instance acts as ActionListener and ChangeListener; the cast when registering it
	 * with the chooser relies on ColorListener implementing both.
	 */
	private static ActionListener listener;
	private static JDialog dialog;
	private static JPanel topPanel, editColorsPanel, previewPanel;
	private static JLabel previewButton;
	private static JPanel editColorsButtonPanel;
	private static JRadioButton bgRadio, buRadio, txRadio;
	private static ButtonGroup buttonGroup;
	private static JLabel bgLabel, buLabel, txLabel;
	private static JColorChooser colorChooser;
	private static JButton restoreDefaultButton, closeButton;

	public static void init() {
		listener = new ColorListener();
		// The dialog is modal, so showing it blocks the caller until it is hidden.
		dialog = new JDialog(Program.frame, "Program Colors", true);
		topPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		editColorsPanel = new JPanel(new GridLayout(1, 2, 5, 5));
		editColorsButtonPanel = new JPanel();
		// Must run before the swatches and preview read background, button, text and
		// bevelBorderUp, which are still null on the first call.
		loadColors();
		bgRadio = new JRadioButton("Background Color");
		buRadio = new JRadioButton("Button Color");
		txRadio = new JRadioButton("Text Color");
		bgLabel = new JLabel();
		buLabel = new JLabel();
		txLabel = new JLabel();
		buttonGroup = new ButtonGroup();
		buttonGroup.add(bgRadio);
		buttonGroup.add(buRadio);
		buttonGroup.add(txRadio);
		bgLabel.setBackground(background);
		buLabel.setBackground(button);
		buLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, button, button.darker()));
		txLabel.setBackground(text);
		bgRadio.setOpaque(false);
		buRadio.setOpaque(false);
		txRadio.setOpaque(false);
		bgLabel.setOpaque(true);
		buLabel.setOpaque(true);
		txLabel.setOpaque(true);
		colorChooser = new JColorChooser();
		// A 3x2 grid filled row by row, so each radio button sits beside its color swatch.
		JPanel radioButtonPanel = new JPanel(new GridLayout(3, 2, 0, 0));
		radioButtonPanel.setOpaque(false);
		radioButtonPanel.add(bgRadio);
		radioButtonPanel.add(bgLabel);
		radioButtonPanel.add(buRadio);
		radioButtonPanel.add(buLabel);
		radioButtonPanel.add(txRadio);
		radioButtonPanel.add(txLabel);
		previewPanel = new JPanel();
		previewPanel.setPreferredSize(new Dimension(800, 200));
		previewPanel.setBackground(background);
		previewPanel.setBorder(BorderFactory.createTitledBorder("Preview"));
		previewButton = new JLabel("Preview");
		previewButton.setOpaque(true);
		previewButton.setBackground(button);
		previewButton.setForeground(text);
		previewButton.setBorder(bevelBorderUp);
		// Hover and press feedback for the preview comes from Program.bbListener.
		previewButton.addMouseListener(Program.bbListener);
		previewButton.setFont(previewButton.getFont().deriveFont(30f));
		previewPanel.add(previewButton);
		dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		dialog.setResizable(false);
		topPanel.setPreferredSize(new Dimension(800, 650));
		editColorsPanel.setPreferredSize(new Dimension(800, 400));
		editColorsButtonPanel.setPreferredSize(new Dimension(800, 50));
		editColorsPanel.add(radioButtonPanel);
		editColorsPanel.add(colorChooser);
		closeButton = new JButton("Close");
		closeButton.setBackground(Color.white);
		closeButton.addActionListener(listener);
		bgRadio.addActionListener(listener);
		buRadio.addActionListener(listener);
		txRadio.addActionListener(listener);
		// Selection-model events fire on every chooser change, so edits show in the swatches and
		// preview immediately.
		colorChooser.getSelectionModel().addChangeListener((ChangeListener) listener);
		editColorsButtonPanel.add(closeButton);
		restoreDefaultButton = new JButton("Default");
		restoreDefaultButton.setBackground(Color.white);
		restoreDefaultButton.addActionListener(listener);
		editColorsButtonPanel.add(restoreDefaultButton);
		topPanel.add(editColorsPanel);
		topPanel.add(previewPanel);
		topPanel.add(editColorsButtonPanel);
		dialog.getContentPane().add(topPanel);
		dialog.pack();
	}

	public static void loadColors() {
		// Missing keys get the defaults; a stored value with fewer than three parts, non-numbers
		// or components outside 0 to 255 makes the parsing or the Color constructor throw.
		String BG = Program.properties.getProperty("bg", DEFAULT_BACKGROUND);
		String BU = Program.properties.getProperty("bu", DEFAULT_BUTTON);
		String TX = Program.properties.getProperty("tx", DEFAULT_TEXT);
		// For example "0:60:180" splits into {"0","60","180"} and becomes Color(0,60,180).
		String[] rgb = BG.split(":");
		background = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
		rgb = BU.split(":");
		button = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
		rgb = TX.split(":");
		text = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
		// The highlight is the button color and the shadow is button.darker().
		bevelBorderUp = BorderFactory.createBevelBorder(BevelBorder.RAISED, button, button.darker());
		bevelBorderDown = BorderFactory.createBevelBorder(BevelBorder.LOWERED, button, button.darker());
	}

	/**
	 * Same parsing as loadColors, but ignores the stored properties; used by the Default button.
	 */
	private static void loadDefaultColors() {
		String[] rgb = DEFAULT_BACKGROUND.split(":");
		background = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
		rgb = DEFAULT_BUTTON.split(":");
		button = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
		rgb = DEFAULT_TEXT.split(":");
		text = new Color(Integer.parseInt(rgb[0]), Integer.parseInt(rgb[1]), Integer.parseInt(rgb[2]));
		bevelBorderUp = BorderFactory.createBevelBorder(BevelBorder.RAISED, button, button.darker());
		bevelBorderDown = BorderFactory.createBevelBorder(BevelBorder.LOWERED, button, button.darker());
	}

	/**
	 * Inverse of the parsing in loadColors: Color(0,60,180) gives "0:60:180". Alpha is dropped.
	 */
	public static String colorToString(Color c) {
		StringBuilder temp = new StringBuilder();
		temp.append(c.getRed());
		temp.append(":");
		temp.append(c.getGreen());
		temp.append(":");
		temp.append(c.getBlue());
		return temp.toString();
	}

	/**
	 * Returns only once Close, Default or the window's close control hides the dialog; closing the
	 * window this way keeps chooser edits in the static fields without saving them.
	 */
	public static void editColors() {
		dialog.setVisible(true);
	}

	/**
	 * Sets the same three keys that loadColors reads.
	 */
	private static void saveColors() {
		Program.properties.setProperty("bg", colorToString(background));
		Program.properties.setProperty("bu", colorToString(button));
		Program.properties.setProperty("tx", colorToString(text));
	}

	public static class ColorListener implements ActionListener, ChangeListener, MouseListener {
		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			// Loading a swatch's color into the chooser fires stateChanged, which writes that same
			// color back to the newly selected target, so switching targets never alters a color.
			if (source.equals(bgRadio)) {
				colorChooser.setColor(bgLabel.getBackground());
			} else if (source.equals(buRadio)) {
				colorChooser.setColor(buLabel.getBackground());
			} else if (source.equals(txRadio)) {
				colorChooser.setColor(txLabel.getBackground());
			} else if (source.equals(closeButton)) {
				// Saves first so that Program.refreshColors and later loads see the new values,
				// then hides the dialog, letting editColors return.
				saveColors();
				Program.refreshColors();
				dialog.setVisible(false);
			} else if (source.equals(restoreDefaultButton)) {
				// Resets the in-memory colors, repaints every swatch and the preview, then saves
				// and closes just as Close does.
				loadDefaultColors();
				bgLabel.setBackground(background);
				buLabel.setBackground(button);
				buLabel.setBorder(bevelBorderUp);
				txLabel.setBackground(text);
				previewPanel.setBackground(background);
				previewButton.setBackground(button);
				previewButton.setBorder(bevelBorderUp);
				previewButton.setForeground(text);
				saveColors();
				Program.refreshColors();
				dialog.setVisible(false);
			}
		}

		/**
		 * Only the target whose radio button is selected changes; before any radio is chosen,
		 * chooser changes are ignored.
		 */
		public void stateChanged(ChangeEvent e) {
			if (bgRadio.isSelected()) {
				background = colorChooser.getColor();
				bgLabel.setBackground(background);
				previewPanel.setBackground(background);
			} else if (buRadio.isSelected()) {
				button = colorChooser.getColor();
				// Both borders are rebuilt so later presses and releases use the new color.
				bevelBorderUp = BorderFactory.createBevelBorder(BevelBorder.RAISED, button, button.darker());
				bevelBorderDown = BorderFactory.createBevelBorder(BevelBorder.LOWERED, button, button.darker());
				buLabel.setBackground(button);
				buLabel.setBorder(bevelBorderUp);
				previewButton.setBackground(button);
				previewButton.setBorder(bevelBorderUp);
			} else if (txRadio.isSelected()) {
				text = colorChooser.getColor();
				txLabel.setBackground(colorChooser.getColor());
				previewButton.setForeground(text);
			}
		}

		public void mouseClicked(MouseEvent e) {
		}

		/**
		 * Pressing and releasing swap between the lowered and raised borders, and only for the
		 * preview label.
		 */
		public void mousePressed(MouseEvent e) {
			JComponent button = (JComponent) e.getSource();
			if (button.equals(previewButton)) {
				button.setBorder(bevelBorderDown);
			}
		}

		public void mouseReleased(MouseEvent e) {
			JComponent button = (JComponent) e.getSource();
			if (button.equals(previewButton)) {
				button.setBorder(bevelBorderUp);
			}
		}

		public void mouseEntered(MouseEvent e) {
			JComponent button = (JComponent) e.getSource();
			if (button.equals(previewButton)) {
				// buLabel's background always tracks the current button color, so hovering shows a
				// brighter version of it and exiting restores it.
				button.setBackground(buLabel.getBackground().brighter());
			}
		}

		public void mouseExited(MouseEvent e) {
			JComponent button = (JComponent) e.getSource();
			if (button.equals(previewButton)) {
				button.setBackground(buLabel.getBackground());
			}
		}
	}
}
