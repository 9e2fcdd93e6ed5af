import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Generates a JFrame to display the score the user is receiving in the program. Includes rounds,
 * problem numbers, and accuracy. Score will be updated as user matches the vocab words to the correct
 * definition. 
 */
public class ScoreWindow extends JFrame {
	private Program program;
	private JPanel panel = new JPanel(new GridLayout(9,1,5,10));
	private JPanel roundPanel = new JPanel(new GridLayout(1,2,0,0)),
			perfectRoundPanel = new JPanel(new GridLayout(1, 2, 0, 0)),
			problemPanel = new JPanel(new GridLayout(1, 2, 0, 0)),
			correctPanel = new JPanel(new GridLayout(1, 2, 0, 0)),
			incorrectPanel = new JPanel(new GridLayout(1, 2, 0, 0));
	private int roundInt = 0, perfectRoundInt = 0, problemInt = 1, problemPerRound, problemsThisRound,
	correctInt = 0, incorrectInt = 0;
	private boolean newProblem = true;
	private final JLabel roundLabel = new JLabel("Round: "), roundNum = new JLabel();
	private final JLabel perfectRoundLabel = new JLabel("Perfect Rounds: "), perfectRoundNum = new JLabel(),
			perfectRoundPer = new JLabel();
	private final JLabel problemLabel = new JLabel("Problem: "), problemNum = new JLabel(),
			problemPer = new JLabel();
	private final JLabel correctLabel = new JLabel("Correct: "), correctNum = new JLabel(),
			correctPer = new JLabel();
	private final JLabel incorrectLabel = new JLabel("Incorrect: "), incorrectNum = new JLabel(),
			incorrectPer = new JLabel();

	/**
	 * Default constructor should not be used - will print error if so
	 */
	public ScoreWindow(){
		System.err.println("ScoreWindow default constructor should not be used");
	}

	/**
	 * Construct a new ScoreWindow. 
	 * 
	 * @param program Program instance reference
	 */
	public ScoreWindow(Program program){
		super("Score");
		this.program = program;

		this.setIconImage(new ImageIcon("Images" + Data.fileSeparator + "Icon.gif").getImage());
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		problemsThisRound = problemPerRound;
		// No problems per round are known yet, so avoid dividing by zero
		if (problemsThisRound > 0) {
			problemPer.setText(100*problemInt/problemsThisRound + "%");
		}
		else {
			problemPer.setText("0%");
		}
		this.setBounds(800, 0, 100, 200);
		this.setResizable(false);

		//Make GUI Components NOT Opaque
		panel.setOpaque(false);
		roundPanel.setOpaque(false);
		perfectRoundPanel.setOpaque(false);
		problemPanel.setOpaque(false);
		correctPanel.setOpaque(false);
		incorrectPanel.setOpaque(false);
		roundLabel.setOpaque(false);
		roundNum.setOpaque(false);
		perfectRoundLabel.setOpaque(false);
		perfectRoundNum.setOpaque(false);
		perfectRoundPer.setOpaque(false);
		problemLabel.setOpaque(false);
		problemNum.setOpaque(false);
		problemPer.setOpaque(false);
		correctLabel.setOpaque(false);
		correctNum.setOpaque(false);
		correctPer.setOpaque(false);
		incorrectLabel.setOpaque(false);
		incorrectNum.setOpaque(false);
		incorrectPer.setOpaque(false);

		//Add GUI Components to their respective Panels
		roundPanel.add(roundLabel);
		roundPanel.add(roundNum);
		perfectRoundPanel.add(perfectRoundNum);
		problemPanel.add(problemNum);
		correctPanel.add(correctNum);
		incorrectPanel.add(incorrectNum);
		perfectRoundPanel.add(perfectRoundPer);
		problemPanel.add(problemPer);
		correctPanel.add(correctPer);
		incorrectPanel.add(incorrectPer);

		//Add Category Panels to Main Panel (in correct order)
		panel.add(roundPanel);
		panel.add(perfectRoundLabel);
		panel.add(perfectRoundPanel);
		panel.add(problemLabel);
		panel.add(problemPanel);
		panel.add(correctLabel);
		panel.add(correctPanel);
		panel.add(incorrectLabel);
		panel.add(incorrectPanel);
		//Add Main Panel to this frame
		this.getContentPane().add(panel);
		refreshColors();
	}

	/**
	 * Correct choise has been selected introc ScoreWindow. Increment ints accordingly. 
	 */
	public void correctChoiceSelected(){
		if(newProblem) {
			correctInt++;
		}
		if(problemInt  > problemsThisRound){
			newRound(problemPerRound);
		}
	}

	/**
	 * Incorrect choise has been selected introc ScoreWindow. Increment ints accordingly. 
	 */
	public void incorrectChoiceSelected(){
		if(newProblem) {
			incorrectInt++;
			newProblem = false;
		}
		refreshLabels();
	}

	/**
	 * Increment ints accordingly for each new problem. 
	 */
	public void newChoice(){
		if(!newProblem){
			problemsThisRound++;
			newProblem = true;
		}
		problemInt++;
		if(problemInt  > problemsThisRound){
			newRound(problemPerRound);
		}
		refreshLabels();
	}

	/**
	 * Increment ints accordingly for each new round, and check to see if you got a perfect score for the round
	 * 
	 * @param numOfChoices number of problems in the new round
	 */
	public void newRound(int numOfChoices){
		if(roundInt > 0 && problemsThisRound == problemPerRound && problemPerRound == correctInt){
			perfectRoundInt++;
		}
		problemPerRound = numOfChoices;
		problemsThisRound = numOfChoices;
		roundInt++;
		problemInt = 1;
		correctInt = 0;
		incorrectInt = 0;
	}

	/**
	 * Refresh all labels in this Program. 
	 */
	public void refreshLabels(){
		roundNum.setText(roundInt+"");
		perfectRoundNum.setText(perfectRoundInt+"");
		if(roundInt > 1){
			perfectRoundPer.setText(100*perfectRoundInt/(roundInt-1)+"%");
		}
		else {
			perfectRoundPer.setText(0+"%");
		}
		problemNum.setText(problemInt+"");
		problemPer.setText(100*problemInt/problemsThisRound+"%");
		correctNum.setText(correctInt+"");
		incorrectNum.setText(incorrectInt+"");
		if(problemInt > 1){
			incorrectPer.setText(100*incorrectInt/(problemInt-1)+"%");
			if (newProblem){
				correctPer.setText(100*correctInt/(problemInt-1)+"%");
				incorrectPer.setText(100*incorrectInt/(problemInt-1)+"%");
			}
			else {
				correctPer.setText(100*correctInt/problemInt+"%");
				incorrectPer.setText(100*incorrectInt/problemInt+"%");
			}
		}
		else {
			correctPer.setText("100%");
			incorrectPer.setText("0%");
		}
	}

	/**
	 * Applies the program colors to this window: the background behind the see-through panels,
	 * and the text of every label.
	 */
	public void refreshColors() {
		this.getContentPane().setBackground(ProgramColors.background);
		JLabel[] labels = {roundLabel, roundNum, perfectRoundLabel, perfectRoundNum, perfectRoundPer,
				problemLabel, problemNum, problemPer, correctLabel, correctNum, correctPer,
				incorrectLabel, incorrectNum, incorrectPer};
		for(int i = 0; i < labels.length; i++){
			labels[i].setForeground(ProgramColors.text);
		}
	}

}
