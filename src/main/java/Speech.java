/*
 * Holds a character's speech data: sprite image names, and five SpeechSets whose tiers map a
 * percentage to phrases and an image. A Speech is built from an image folder, saved whole with
 * Java serialization to a file the user picks, and read back by loadSpeech. Reading goes through a
 * stream that accepts only the classes a Speech is made of. Within each SpeechSet the tiers,
 * images and phrases arrays are indexed together, and addTier keeps tiers in descending order.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.Random;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class Speech implements Serializable {
	public String[] sprites = {};
	/**
	 * Five situations, each starting with the single tier added by the SpeechSet constructor.
	 */
	public SpeechSet[] situations = {new SpeechSet(), new SpeechSet(), new SpeechSet(), new SpeechSet(), new SpeechSet()};
	public String imageFolder = "Images";
	
	/**
	 * Each file the png, gif and jpg filter accepts in the folder becomes a sprite, in the order
	 * list returns them.
	 */
	public Speech(String imageFolder) {
		this.imageFolder = imageFolder;
		
		File imageDir = new File(imageFolder);
		FileExtensionFilter imageFilter = new FileExtensionFilter(new String[]{"png", "gif", "jpg"});
		String[] imageFiles = imageDir.list(imageFilter);
		
		// list returns null when the folder is missing or unreadable; the Speech then has no sprites.
		for(int i = 0; imageFiles != null && i < imageFiles.length; i++) {
			addSprite(imageFiles[i]);
		}
	}
	
	public void saveSpeech() {
		JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
		chooser.setFileFilter(new FileExtensionFilter(new String[]{".pal"}));
		// Cancelling the chooser leaves f null, so nothing is written.
		File f = chooser.showSaveDialog( Program.frame) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
		if(f != null) {
			try (FileOutputStream out = new FileOutputStream(f);
				 ObjectOutputStream s = new ObjectOutputStream(out)) {
				// Writes this object with all its fields. The try block closes both streams, and
				// any failure shows a warning and prints the trace.
				s.writeObject(this);
				s.flush();
				System.out.println("Saved Info.dat !");
			}
			catch(IOException e) {
				JOptionPane.showMessageDialog(Program.frame, "Failed to save speech object!", "IOException", JOptionPane.WARNING_MESSAGE);
				e.printStackTrace();
			}
		}
	}
	
	public static Speech loadSpeech() {
		JFileChooser chooser = new JFileChooser(System.getProperty("user.dir"));
		chooser.setFileFilter(new FileExtensionFilter(new String[]{".pal"}));
		// A cancelled dialog passes null, so the overload returns null.
		return loadSpeech(chooser.showOpenDialog( Program.frame) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null);
	}
	
	/**
	 * Returns null for a null file or for any read or class failure, after showing a warning; only
	 * a successful read records the file in the properties.
	 */
	public static Speech loadSpeech(File palFile) {
		if(palFile != null) {
			try (FileInputStream in = new FileInputStream(palFile);
				 ObjectInputStream s = openSpeechStream(in)) {
				// A class rejected by openSpeechStream surfaces here as InvalidClassException,
				// which is an IOException, so it takes the first catch.
				Speech sp = (Speech)s.readObject();
				// Stored relative to the program folder, where Pal.init looks for it at the next start.
				Program.properties.setProperty("palFile", new File(System.getProperty("user.dir")).toPath().relativize(palFile.getAbsoluteFile().toPath()).toString());
				return sp;
			}
			catch (IOException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(Program.frame, "Failed to load speech object!", "IOException", JOptionPane.WARNING_MESSAGE);
			}
			catch (ClassNotFoundException e) {
				JOptionPane.showMessageDialog(Program.frame, "Class Not Fount!", "ClassNotFoundException", JOptionPane.WARNING_MESSAGE);
			}
		}
		return null;
	}
	
	/**
	 * The subclass resolves a class only if its name matches one listed in allowed: the Speech and
	 * SpeechSet types and the String, Object and int arrays their fields use. Any other class, and
	 * any proxy class, makes reading fail with InvalidClassException.
	 */
	private static ObjectInputStream openSpeechStream(FileInputStream in) throws IOException {
		return new ObjectInputStream(in) {
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				Class<?>[] allowed = {Speech.class, SpeechSet.class, SpeechSet[].class, String.class,
						String[].class, Object[].class, int[].class};
				for(int i = 0; i < allowed.length; i++) {
					if(allowed[i].getName().equals(name))
						return super.resolveClass(desc);
				}
				throw new InvalidClassException(name, "Unexpected class in speech file");
			}
			
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("Unexpected proxy class in speech file");
			}
		};
	}
	
	/**
	 * Grows the array by one on each call and appends the name at the end.
	 */
	public void addSprite(String sprite) {
		String[] temp = new String[1+sprites.length];
		
		for(int i = 0; i < sprites.length; i++) {
			temp[i] = sprites[i];
		}
		
		temp[sprites.length] = sprite;
		sprites = temp;
	}
	
	
	public static class SpeechSet implements Serializable {
		/**
		 * Static, so all sets share it and it is not part of the saved data.
		 */
		private static Random rand = new Random();
		
		public int[] tiers = {};
		public int[] images = {};
		public Object[] phrases = {};
		
		/**
		 * Every set starts with a tier at threshold 0 holding one placeholder phrase, so it is
		 * never without a tier.
		 */
		public SpeechSet() {
			addTier(0, 0);
		}
		
		public void setImage(int image, int percentIndex) {
			images[percentIndex] = image;
		}
		
		/**
		 * Tiers run from the highest threshold down, so the first threshold not above the
		 * percentage wins. With tiers {80, 50, 0}, 65 skips 80 and returns index 1. Returns 0 if
		 * no threshold matches.
		 */
		public int getTier(int percentage) {
			int tier = 0;
			for(int i = 0; i < tiers.length; i++) {
				if(percentage >= tiers[i]) {
					tier = i;
					break;
				}
			}
			
			return tier;
		}
		
		/**
		 * Picks a random phrase of the tier, then replaces each "%" with the percentage plus a
		 * percent sign, "#" with consec and "*" with sel. "Got %, * again" with 75 and "ka" gives
		 * "Got 75%, ka again". removeSpeech keeps at least one phrase per tier, which nextInt
		 * needs.
		 */
		public String getString(int tier, int percentage, int consec, String sel) {
			String returnVal = ((String[])phrases[tier])[rand.nextInt(((String[])phrases[tier]).length)];
			returnVal = returnVal.replace("%", percentage+"%");
			returnVal = returnVal.replace("#", consec+"");
			returnVal = returnVal.replace("*", sel);
			
			return returnVal;
		}
		
		public int getImage(int tier) {
			return images[tier];
		}
		
		/**
		 * Thresholds outside 0 to 100 and duplicates are ignored. The new value goes in before the
		 * first smaller threshold, which keeps the order descending: adding 30 to {50, 0} copies
		 * 50, puts 30 at index 1 and shifts 0 to index 2, and images move the same way.
		 */
		public void addTier(int tier, int image) {
			if(tier < 0 || tier > 100)
				return;
			
			int indexInserted = 0;
			int[] tempTier = new int[tiers.length+1]; 
			int[] tempImages = new int[tiers.length+1]; 
			if(tiers.length != 0) {
				for(int i = 0; i < tiers.length; i++) {
					if(tiers[i] > tier) {
						tempTier[i] = tiers[i];
						tempImages[i] = images[i];
					}
					else if(tiers[i] == tier) {
						return;
					}
					else if(tiers[i] < tier) {
						tempTier[i] = tier;
						tempImages[i] = image;
						indexInserted = i;
						
						for(int j = i+1; j < tempTier.length; j++) {
							tempTier[j] = tiers[j-1];
							tempImages[j] = images[j-1];
						}
						
						tiers = tempTier;
						images = tempImages;
						
						break;
					}
				}
			}
			else {
				tempTier = new int[1];
				tempTier[0] = tier;
				tempImages = new int[1];
				tempImages[0] = tier;
				
				tiers = tempTier;
				images = tempImages;
			}
			
			System.out.println(tiers.length);
			// The phrases are rebuilt to match: entries before the inserted index stay, the new
			// tier gets one placeholder phrase, and later ones shift up by one.
			Object[] tempPhrases = new Object[tiers.length];
			
			for(int i = 0; i < indexInserted; i++) {
				tempPhrases[i] = phrases[i];
			}
			tempPhrases[indexInserted] = new String[1];
			((String[])tempPhrases[indexInserted])[0] = "Replace this text please";
			for(int i = indexInserted+1; i < tiers.length; i++) {
				tempPhrases[i] = phrases[i-1];
			}
			
			phrases = tempPhrases;
		}
		
		/**
		 * Refuses the last index, so the lowest tier is never removed and a set never goes empty.
		 * Tiers after the removed one shift down by one across all three arrays.
		 */
		public void removeTier(int tier) {
			if(tier >= tiers.length-1)
				return;
			
			int[] tempTiers = new int[tiers.length-1];
			int[] tempImages = new int[images.length-1];
			Object[] tempPhrases = new Object[phrases.length-1];
			
			for(int i = 0; i < tier; i++) {
				tempTiers[i] = tiers[i];
				tempImages[i] = images[i];
				tempPhrases[i] = phrases[i];
			}
			
			for(int i = tier; i < tempTiers.length; i++) {
				tempTiers[i] = tiers[i+1];
				tempImages[i] = images[i+1];
				tempPhrases[i] = phrases[i+1];
			}
			
			tiers = tempTiers;
			images = tempImages;
			phrases = tempPhrases;
		}
		
		/**
		 * Appends the phrase to the tier's list; a tier index past the end is ignored.
		 */
		public void addSpeech(String phrase, int tier) {
			if(tier >= tiers.length)
				return;
			
			String[] temp = new String[((String[])phrases[tier]).length+1];
			
			for(int i = 0; i < ((String[])phrases[tier]).length; i++) {
				temp[i] = ((String[])phrases[tier])[i];
			}
			
			temp[temp.length-1] = phrase;
			phrases[tier] = temp;
		}
		
		/**
		 * Ignores out-of-range indexes and refuses to remove a tier's only phrase.
		 */
		public void removeSpeech(int stringIndex, int tier) {
			if(tier >= tiers.length || stringIndex >= ((String[])phrases[tier]).length || ((String[])phrases[tier]).length <= 1)
				return;
			
			String[] temp = new String[((String[])phrases[tier]).length-1];
			
			for(int i = 0; i < stringIndex; i++) {
				temp[i] = ((String[])phrases[tier])[i];
			}
			
			for(int i = stringIndex; i < temp.length; i++) {
				temp[i] = ((String[])phrases[tier])[i+1];
			}
			
			phrases[tier] = temp;
		}
		
		/**
		 * Overwrites one phrase in place; only the tier index is range-checked.
		 */
		public void replaceSpeech(String phrase, int stringIndex, int tier) {
			if(tier >= tiers.length)
				return;
			
			((String[])phrases[tier])[stringIndex] = phrase;
		}
	}
}
