/*
 * Contract for components that can reapply a font and the current program colors.
 */
import java.awt.Font;

public interface CustomizeableComponent {
	public void setAllFonts( Font f );
	public void refreshColors();
}
