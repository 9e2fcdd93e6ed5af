/*
 * Gives Swing components a pressed-button look: the border switches to the down bevel while the
 * mouse is pressed and back to the up bevel on release. When highlighting is on, the background
 * brightens on entry and returns to the shared button color on exit. Every event source is cast to
 * JComponent.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

//my own version of a "brighten background" listener
public class BBListener implements MouseListener {
	private boolean highlight;	//whether the background color of the button changes
	
	/**
	 * Leaves highlight false, so hover never changes colors; it only prints a warning.
	 */
	public BBListener(){
		System.err.println("Default BBListener Constructor Should Not Be Called");
	}
	
	public BBListener( boolean _highlight ){
		highlight = _highlight;
	}
	
	public void mouseClicked( MouseEvent e ){
	}

	public void mousePressed( MouseEvent e ){
		JComponent button = (JComponent)e.getSource();
		button.setBorder(ProgramColors.bevelBorderDown);
	}

	public void mouseReleased( MouseEvent e ){
		JComponent button = (JComponent)e.getSource();
		button.setBorder(ProgramColors.bevelBorderUp);
	}

	public void mouseEntered( MouseEvent e ){
		JComponent button = (JComponent)e.getSource();
		if( highlight )
			button.setBackground(ProgramColors.button.brighter());
	}

	public void mouseExited( MouseEvent e ){
		JComponent button = (JComponent)e.getSource();
		if( highlight )
			button.setBackground(ProgramColors.button);
	}
}
