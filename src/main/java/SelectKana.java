/*
 * Builds a modal dialog of 109 toggle buttons, one per kana, where the user picks which kana are
 * in play, and keeps that choice in a static list and a counter. init must run once before
 * anything else. It creates the labels and buttons, applies colours and fonts, attaches listeners,
 * lays three grids out on a layered pane, restores the saved selection from Program.properties and
 * adds the Select Kana and Hiragana/Katakana items to Program.kanaMenu. Every later selection
 * change goes through one shared item listener, which updates border, list and count together, so
 * restoring, Select All, Unselect All and mouse clicks all keep them in step. Closing through Ok
 * writes the list back to the properties as colon-separated integers, and getSelectedKana and
 * getNumberOfKana pass the current state to the rest of the program.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;
import java.util.ListIterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;

/**
 * All state and behaviour are static, so the class holds a single dialog and a single selection
 * shared by every caller; nothing here needs an instance.
 */
public class SelectKana {

	/**
	 * Kana currently selected, in the order their buttons became selected. Only the item listener
	 * in addListeners adds to it or removes from it, so its order is what getSelectedKana returns
	 * and what setVisible saves. It stays null until init runs.
	 */
	private static LinkedList<Kana> selectedKana;
	/**
	 * Set true by init and by every selection change; setVisible(false) writes the selection to
	 * the properties only while it is true. Within this class it is only ever assigned true; it is
	 * public, so other code can read or clear it.
	 */
	public static boolean selectedChanged;
	/**
	 * Running count of selected buttons: plus one on each SELECTED item event and minus one on
	 * each DESELECTED one, so it equals selectedKana.size() as long as adds and removes pair up.
	 * With no saved property, init selects nine buttons and leaves it at 9.
	 */
	private static int numOfSelected;
	/**
	 * Modal dialog owned by Program.frame; public, but null until init creates it.
	 */
	public static JDialog dialog;
	/**
	 * Menu item that opens the dialog. It shares its name with the private selectKana(int[])
	 * method; Java keeps field and method names apart, so both can coexist.
	 */
	public static JMenuItem selectKana;
	/**
	 * This item and kanaKatakana sit in one ButtonGroup created in init, so only one is checked at
	 * a time. Clicking either relabels every kana button and saves the choice under the "kana"
	 * property.
	 */
	public static JRadioButtonMenuItem kanaHiragana;
	public static JRadioButtonMenuItem kanaKatakana;

	/**
	 * Holds the three grids and the button row at fixed bounds. JLayeredPane has no layout
	 * manager, so the setBounds calls in init are the only thing that positions and sizes each
	 * panel.
	 */
	private static JLayeredPane layeredPane;
	/**
	 * Grid of the plain kana: a header row of consonant labels, then one row per vowel, each
	 * ending in the vowel's button and its label.
	 */
	private static JPanel singleKana;
	/**
	 * Grid of the kana under the P, B, D, Z and G headers, with a vowel label ending each row.
	 */
	private static JPanel accentedKana;
	/**
	 * Grid of combined kana, three per consonant row under the YA, YU and YO headers.
	 */
	private static JPanel doubleKana;
	/**
	 * Single row holding Unselect All, Select All and Ok, in that order.
	 */
	private static JPanel buttonPanel;

	//labels
	private static JLabel labelNN; private static JLabel labelW; private static JLabel labelR; private static JLabel labelY;
	/**
	 * Header and row labels for the grids. Several labels share the same text, for example labelNN
	 * and labelN both show N, and labelA and labelA2 both show A. A Swing component can sit in
	 * only one container, so each grid needs its own instances.
	 */
	private static JLabel labelM; private static JLabel labelH; private static JLabel labelN; private static JLabel labelT;
	private static JLabel labelS; private static JLabel labelK; private static JLabel labelA; private static JLabel labelI;
	private static JLabel labelU; private static JLabel labelE; private static JLabel labelO; private static JLabel labelA2;
	private static JLabel labelI2; private static JLabel labelU2; private static JLabel labelE2; private static JLabel labelO2;
	private static JLabel labelP; private static JLabel labelB; private static JLabel labelD; private static JLabel labelZ;
	private static JLabel labelG; private static JLabel labelYA; private static JLabel labelYO; private static JLabel labelYU;
	private static JLabel labelKY; private static JLabel labelGY; private static JLabel labelSY; private static JLabel labelZY;
	private static JLabel labelTY; private static JLabel labelDY; private static JLabel labelNY; private static JLabel labelHY;
	private static JLabel labelBY; private static JLabel labelPY; private static JLabel labelMY; private static JLabel labelRY;

	//single column - single kana
	private static JToggleButton a; private static JToggleButton e; private static JToggleButton i; private static JToggleButton o; private static JToggleButton u; private static JToggleButton n;
	//accented kana
	private static JToggleButton ba; private static JToggleButton be; private static JToggleButton bi; private static JToggleButton bo; private static JToggleButton bu; private static JToggleButton da;
	/**
	 * One toggle button per kana, 109 in all. Do is capitalised because do is a Java keyword. Each
	 * button's action command holds its phoneme, which the item listener uses to map the button
	 * back to a Kana.
	 */
	private static JToggleButton de; private static JToggleButton di; private static JToggleButton Do; private static JToggleButton du; 
	private static JToggleButton ga; private static JToggleButton ge; private static JToggleButton gi; private static JToggleButton go; private static JToggleButton gu; 
	private static JToggleButton ha; private static JToggleButton he; private static JToggleButton hi; private static JToggleButton ho; private static JToggleButton hu; 
	private static JToggleButton ka; private static JToggleButton ke; private static JToggleButton ki; private static JToggleButton ko; private static JToggleButton ku; 
	private static JToggleButton ma; private static JToggleButton me; private static JToggleButton mi; private static JToggleButton mo; private static JToggleButton mu; 
	private static JToggleButton na; private static JToggleButton ne; private static JToggleButton ni; private static JToggleButton no; private static JToggleButton nu; 
	private static JToggleButton pa; private static JToggleButton pe; private static JToggleButton pi; private static JToggleButton po; private static JToggleButton pu; 
	private static JToggleButton ra; private static JToggleButton re; private static JToggleButton ri; private static JToggleButton ro; private static JToggleButton ru; 
	private static JToggleButton sa; private static JToggleButton se; private static JToggleButton si; private static JToggleButton so; private static JToggleButton su; 
	private static JToggleButton ta; private static JToggleButton te; private static JToggleButton ti; private static JToggleButton to; private static JToggleButton tu; 
	private static JToggleButton wa; private static JToggleButton we; private static JToggleButton wi; private static JToggleButton wo; 
	private static JToggleButton ya; private static JToggleButton yo; private static JToggleButton yu; 
	private static JToggleButton za; private static JToggleButton ze; private static JToggleButton zi; private static JToggleButton zo; private static JToggleButton zu;
	//double kana
	private static JToggleButton kya; private static JToggleButton kyo; private static JToggleButton kyu; 
	private static JToggleButton gya; private static JToggleButton gyo; private static JToggleButton gyu; 
	private static JToggleButton sya; private static JToggleButton syo; private static JToggleButton syu; 
	private static JToggleButton zya; private static JToggleButton zyo; private static JToggleButton zyu; 
	private static JToggleButton tya; private static JToggleButton tyo; private static JToggleButton tyu; 
	private static JToggleButton dya; private static JToggleButton dyo; private static JToggleButton dyu; 
	private static JToggleButton nya; private static JToggleButton nyo; private static JToggleButton nyu; 
	private static JToggleButton hya; private static JToggleButton hyo; private static JToggleButton hyu; 
	private static JToggleButton bya; private static JToggleButton byo; private static JToggleButton byu; 
	private static JToggleButton pya; private static JToggleButton pyo; private static JToggleButton pyu; 
	private static JToggleButton mya; private static JToggleButton myo; private static JToggleButton myu; 
	private static JToggleButton rya; private static JToggleButton ryo; private static JToggleButton ryu; private static JButton selectNone;
	/**
	 * These plain buttons are driven by the shared action listener in addListeners, through the
	 * action commands sAll, "1" and "2" that it sets.
	 */
	private static JButton selectAll;
	private static JButton ok;

	public static final String sAll = "0"; 
	public static final String sMinimum = "1"; 
	public static final String sNone = "2"; 
	public static final String OK = "3";

	/**
	 * Creates every grid label with its display text. It must run before refreshColors,
	 * setLabelFont and the layout code in init, since all of them dereference these fields.
	 */
	private static void createLabels(){

		labelNN = new JLabel("N");
		labelW = new JLabel("W");
		labelR = new JLabel("R");
		labelY = new JLabel("Y");
		labelM = new JLabel("M");
		labelH = new JLabel("H");
		labelN = new JLabel("N");
		labelT = new JLabel("T");
		labelS = new JLabel("S");
		labelK = new JLabel("K");
		labelA = new JLabel("A");
		labelI = new JLabel("I");
		labelU = new JLabel("U");
		labelE = new JLabel("E");
		labelO = new JLabel("O");
		labelA2 = new JLabel("A");
		labelI2 = new JLabel("I");
		labelU2 = new JLabel("U");
		labelE2 = new JLabel("E");
		labelO2 = new JLabel("O");
		labelP = new JLabel("P");
		labelB = new JLabel("B");
		labelD = new JLabel("D");
		labelZ = new JLabel("Z");
		labelG = new JLabel("G");
		// YA, YU and YO head the columns of the combined-kana grid; the labels from labelKY on
		// mark its rows.
		labelYA = new JLabel("YA");
		labelYO = new JLabel("YO");
		labelYU = new JLabel("YU");
		labelKY = new JLabel("K");
		labelGY = new JLabel("G");
		labelSY = new JLabel("S");
		labelZY = new JLabel("Z");
		labelTY = new JLabel("T");
		labelDY = new JLabel("D");
		labelNY = new JLabel("N");
		labelHY = new JLabel("H");
		labelBY = new JLabel("B");
		labelPY = new JLabel("P");
		labelMY = new JLabel("M");
		labelRY = new JLabel("R");

	}

	/**
	 * Creates the three dialog buttons and one toggle button per kana, each captioned with the h
	 * text of its Kana constant. No listeners are attached yet, so this must run before
	 * addListeners, refreshColors and setAllFonts in init, which all dereference these fields.
	 */
	private static void createButtons(){

		selectNone = new JButton("Unselect All");
		selectAll = new JButton("Select All");
		ok = new JButton("Ok");
		
		// Captions always start from the h field, whatever script was saved; the doClick on
		// kanaHiragana or kanaKatakana near the end of init then matches them to the saved choice.
		a = new JToggleButton(Kana.a.h);
		e = new JToggleButton(Kana.e.h);
		i = new JToggleButton(Kana.i.h);
		o = new JToggleButton(Kana.o.h);
		u = new JToggleButton(Kana.u.h);
		n = new JToggleButton(Kana.n.h);
		ba = new JToggleButton(Kana.ba.h);
		be = new JToggleButton(Kana.be.h);
		bi = new JToggleButton(Kana.bi.h);
		bo = new JToggleButton(Kana.bo.h);
		bu = new JToggleButton(Kana.bu.h);
		da = new JToggleButton(Kana.da.h);
		de = new JToggleButton(Kana.de.h);
		di = new JToggleButton(Kana.di.h);
		Do = new JToggleButton(Kana.Do.h);
		du = new JToggleButton(Kana.du.h);
		ga = new JToggleButton(Kana.ga.h);
		ge = new JToggleButton(Kana.ge.h);
		gi = new JToggleButton(Kana.gi.h);
		go = new JToggleButton(Kana.go.h);
		gu = new JToggleButton(Kana.gu.h);
		ha = new JToggleButton(Kana.ha.h);
		he = new JToggleButton(Kana.he.h);
		hi = new JToggleButton(Kana.hi.h);
		ho = new JToggleButton(Kana.ho.h);
		hu = new JToggleButton(Kana.hu.h);
		ka = new JToggleButton(Kana.ka.h);
		ke = new JToggleButton(Kana.ke.h);
		ki = new JToggleButton(Kana.ki.h);
		ko = new JToggleButton(Kana.ko.h);
		ku = new JToggleButton(Kana.ku.h);
		ma = new JToggleButton(Kana.ma.h);
		me = new JToggleButton(Kana.me.h);
		mi = new JToggleButton(Kana.mi.h);
		mo = new JToggleButton(Kana.mo.h);
		mu = new JToggleButton(Kana.mu.h);
		na = new JToggleButton(Kana.na.h);
		ne = new JToggleButton(Kana.ne.h);
		ni = new JToggleButton(Kana.ni.h);
		no = new JToggleButton(Kana.no.h);
		nu = new JToggleButton(Kana.nu.h);
		pa = new JToggleButton(Kana.pa.h);
		pe = new JToggleButton(Kana.pe.h);
		pi = new JToggleButton(Kana.pi.h);
		po = new JToggleButton(Kana.po.h);
		pu = new JToggleButton(Kana.pu.h);
		ra = new JToggleButton(Kana.ra.h);
		re = new JToggleButton(Kana.re.h);
		ri = new JToggleButton(Kana.ri.h);
		ro = new JToggleButton(Kana.ro.h);
		ru = new JToggleButton(Kana.ru.h);
		sa = new JToggleButton(Kana.sa.h);
		se = new JToggleButton(Kana.se.h);
		si = new JToggleButton(Kana.si.h);
		so = new JToggleButton(Kana.so.h);
		su = new JToggleButton(Kana.su.h);
		ta = new JToggleButton(Kana.ta.h);
		te = new JToggleButton(Kana.te.h);
		ti = new JToggleButton(Kana.ti.h);
		to = new JToggleButton(Kana.to.h);
		tu = new JToggleButton(Kana.tu.h);
		wa = new JToggleButton(Kana.wa.h);
		we = new JToggleButton(Kana.we.h);
		wi = new JToggleButton(Kana.wi.h);
		wo = new JToggleButton(Kana.wo.h);
		ya = new JToggleButton(Kana.ya.h);
		yo = new JToggleButton(Kana.yo.h);
		yu = new JToggleButton(Kana.yu.h);
		za = new JToggleButton(Kana.za.h);
		ze = new JToggleButton(Kana.ze.h);
		zi = new JToggleButton(Kana.zi.h);
		zo = new JToggleButton(Kana.zo.h);
		zu = new JToggleButton(Kana.zu.h);
		kya = new JToggleButton(Kana.kya.h);
		kyo = new JToggleButton(Kana.kyo.h);
		kyu = new JToggleButton(Kana.kyu.h);
		gya = new JToggleButton(Kana.gya.h);
		gyo = new JToggleButton(Kana.gyo.h);
		gyu = new JToggleButton(Kana.gyu.h);
		sya = new JToggleButton(Kana.sya.h);
		syo = new JToggleButton(Kana.syo.h);
		syu = new JToggleButton(Kana.syu.h);
		zya = new JToggleButton(Kana.zya.h);
		zyo = new JToggleButton(Kana.zyo.h);
		zyu = new JToggleButton(Kana.zyu.h);
		tya = new JToggleButton(Kana.tya.h);
		tyo = new JToggleButton(Kana.tyo.h);
		tyu = new JToggleButton(Kana.tyu.h);
		dya = new JToggleButton(Kana.dya.h);
		dyo = new JToggleButton(Kana.dyo.h);
		dyu = new JToggleButton(Kana.dyu.h);
		nya = new JToggleButton(Kana.nya.h);
		nyo = new JToggleButton(Kana.nyo.h);
		nyu = new JToggleButton(Kana.nyu.h);
		hya = new JToggleButton(Kana.hya.h);
		hyo = new JToggleButton(Kana.hyo.h);
		hyu = new JToggleButton(Kana.hyu.h);
		bya = new JToggleButton(Kana.bya.h);
		byo = new JToggleButton(Kana.byo.h);
		byu = new JToggleButton(Kana.byu.h);
		pya = new JToggleButton(Kana.pya.h);
		pyo = new JToggleButton(Kana.pyo.h);
		pyu = new JToggleButton(Kana.pyu.h);
		mya = new JToggleButton(Kana.mya.h);
		myo = new JToggleButton(Kana.myo.h);
		myu = new JToggleButton(Kana.myu.h);
		rya = new JToggleButton(Kana.rya.h);
		ryo = new JToggleButton(Kana.ryo.h);
		ryu = new JToggleButton(Kana.ryu.h);


	}

	/**
	 * Wires all input. The three plain buttons get action commands and one shared action listener.
	 * Every kana button gets the same item listener and, as its action command, the phoneme of its
	 * Kana constant. This must run before selectKana in init: selecting a button fires the item
	 * listener, and that listener is the only code that fills selectedKana and numOfSelected.
	 */
	private static void addListeners(){

		// The actionPerformed below compares against these commands: "1" unselects all, sAll
		// selects all and "2" closes the dialog.
		selectNone.setActionCommand("1");
		selectAll.setActionCommand(sAll);
		ok.setActionCommand("2");

		// Shared by all 109 kana buttons. Swing fires it only when a button's selected state
		// actually changes. A repeated setSelected(true) on a button that is already selected
		// therefore neither adds a duplicate to selectedKana nor raises the count.
		ItemListener itemListener = new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				// getItemSelectable returns the toggle button whose state changed. Its action
				// command, set further down, is the phoneme passed to Kana.phonemeToKana.
				JToggleButton button = (JToggleButton) e.getItemSelectable();
				if(e.getStateChange() == ItemEvent.SELECTED){
					// Border, list and count change together, so the pressed look, getSelectedKana
					// and getNumberOfKana always agree. The new kana is appended, which keeps the
					// list in selection order.
					button.setBorder(ProgramColors.bevelBorderDown);
					selectedChanged = true;
					selectedKana.add(Kana.phonemeToKana(button.getActionCommand()));
					numOfSelected++;
				}
				else{
					button.setBorder(ProgramColors.bevelBorderUp);
					selectedChanged = true;
					// LinkedList.remove(Object) drops the first element equal to the looked-up
					// Kana, and the count falls by one, for example from 9 to 8.
					selectedKana.remove(Kana.phonemeToKana(button.getActionCommand()));
					numOfSelected--;
				}
			}
		};
		// Dispatches on the action command string rather than on the event source, so the commands
		// set at the top of this method decide what each button does.
		ActionListener actionListener = new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(e.getActionCommand().equals("2")){
					// Ok goes through setVisible(false) rather than hiding the dialog directly, so
					// the selection is written to the properties before the modal dialog closes.
					setVisible(false);
				}
				else if(e.getActionCommand().equals(sAll)){
					// Select All and Unselect All only change button states. The item listener
					// then updates selectedKana and the count once for each button that actually
					// changes.
					selectAllOrNone(true);
				}
				else if(e.getActionCommand().equals("1")){
					selectAllOrNone(false);
				}
			}		
		};
		selectAll.addActionListener(actionListener);
		selectAll.addMouseListener(Program.bbListener);
		selectNone.addActionListener(actionListener);
		selectNone.addMouseListener(Program.bbListener);
		ok.addActionListener(actionListener);
		ok.addMouseListener(Program.bbListener);
		// Each kana button gets the item listener before its action command is set. That order
		// works because no button changes state inside addListeners, so the command is in place
		// before any event reads it. On toggle buttons the command serves only as the phoneme for
		// that lookup.
		a.addItemListener(itemListener);
		a.setActionCommand(Kana.a.phoneme());
		e.addItemListener(itemListener);
		e.setActionCommand(Kana.e.phoneme());
		i.addItemListener(itemListener);
		i.setActionCommand(Kana.i.phoneme());

		o.addItemListener(itemListener);
		o.setActionCommand(Kana.o.phoneme());
		u.addItemListener(itemListener);
		u.setActionCommand(Kana.u.phoneme());
		n.addItemListener(itemListener);
		n.setActionCommand(Kana.n.phoneme());

		ba.addItemListener(itemListener);
		ba.setActionCommand(Kana.ba.phoneme());
		be.addItemListener(itemListener);
		be.setActionCommand(Kana.be.phoneme());
		bi.addItemListener(itemListener);
		bi.setActionCommand(Kana.bi.phoneme());
		bo.addItemListener(itemListener);
		bo.setActionCommand(Kana.bo.phoneme());
		bu.addItemListener(itemListener);
		bu.setActionCommand(Kana.bu.phoneme());
		da.addItemListener(itemListener);
		da.setActionCommand(Kana.da.phoneme());

		de.addItemListener(itemListener);
		de.setActionCommand(Kana.de.phoneme());
		di.addItemListener(itemListener);
		di.setActionCommand(Kana.di.phoneme());
		Do.addItemListener(itemListener);
		Do.setActionCommand(Kana.Do.phoneme());
		du.addItemListener(itemListener);
		du.setActionCommand(Kana.du.phoneme());
		ga.addItemListener(itemListener);
		ga.setActionCommand(Kana.ga.phoneme());
		ge.addItemListener(itemListener);
		ge.setActionCommand(Kana.ge.phoneme());
		gi.addItemListener(itemListener);
		gi.setActionCommand(Kana.gi.phoneme());
		go.addItemListener(itemListener);
		go.setActionCommand(Kana.go.phoneme());
		gu.addItemListener(itemListener);
		gu.setActionCommand(Kana.gu.phoneme());


		ha.addItemListener(itemListener);
		ha.setActionCommand(Kana.ha.phoneme());
		he.addItemListener(itemListener);
		he.setActionCommand(Kana.he.phoneme());
		hi.addItemListener(itemListener);
		hi.setActionCommand(Kana.hi.phoneme());
		ho.addItemListener(itemListener);
		ho.setActionCommand(Kana.ho.phoneme());
		hu.addItemListener(itemListener);
		hu.setActionCommand(Kana.hu.phoneme());
		ka.addItemListener(itemListener);
		ka.setActionCommand(Kana.ka.phoneme());
		ke.addItemListener(itemListener);
		ke.setActionCommand(Kana.ke.phoneme());
		ki.addItemListener(itemListener);
		ki.setActionCommand(Kana.ki.phoneme());
		ko.addItemListener(itemListener);
		ko.setActionCommand(Kana.ko.phoneme());
		ku.addItemListener(itemListener);
		ku.setActionCommand(Kana.ku.phoneme());
		ma.addItemListener(itemListener);
		ma.setActionCommand(Kana.ma.phoneme());
		me.addItemListener(itemListener);
		me.setActionCommand(Kana.me.phoneme());
		mi.addItemListener(itemListener);
		mi.setActionCommand(Kana.mi.phoneme());
		mo.addItemListener(itemListener);
		mo.setActionCommand(Kana.mo.phoneme());
		mu.addItemListener(itemListener);
		mu.setActionCommand(Kana.mu.phoneme());
		na.addItemListener(itemListener);
		na.setActionCommand(Kana.na.phoneme());
		ne.addItemListener(itemListener);
		ne.setActionCommand(Kana.ne.phoneme());
		ni.addItemListener(itemListener);
		ni.setActionCommand(Kana.ni.phoneme());
		no.addItemListener(itemListener);
		no.setActionCommand(Kana.no.phoneme());
		nu.addItemListener(itemListener);
		nu.setActionCommand(Kana.nu.phoneme());
		pa.addItemListener(itemListener);
		pa.setActionCommand(Kana.pa.phoneme());
		pe.addItemListener(itemListener);
		pe.setActionCommand(Kana.pe.phoneme());
		pi.addItemListener(itemListener);
		pi.setActionCommand(Kana.pi.phoneme());
		po.addItemListener(itemListener);
		po.setActionCommand(Kana.po.phoneme());
		pu.addItemListener(itemListener);
		pu.setActionCommand(Kana.pu.phoneme());
		ra.addItemListener(itemListener);
		ra.setActionCommand(Kana.ra.phoneme());
		re.addItemListener(itemListener);
		re.setActionCommand(Kana.re.phoneme());
		ri.addItemListener(itemListener);
		ri.setActionCommand(Kana.ri.phoneme());
		ro.addItemListener(itemListener);
		ro.setActionCommand(Kana.ro.phoneme());
		ru.addItemListener(itemListener);
		ru.setActionCommand(Kana.ru.phoneme());
		sa.addItemListener(itemListener);
		sa.setActionCommand(Kana.sa.phoneme());
		se.addItemListener(itemListener);
		se.setActionCommand(Kana.se.phoneme());
		si.addItemListener(itemListener);
		si.setActionCommand(Kana.si.phoneme());
		so.addItemListener(itemListener);
		so.setActionCommand(Kana.so.phoneme());
		su.addItemListener(itemListener);
		su.setActionCommand(Kana.su.phoneme());
		ta.addItemListener(itemListener);
		ta.setActionCommand(Kana.ta.phoneme());
		te.addItemListener(itemListener);
		te.setActionCommand(Kana.te.phoneme());
		ti.addItemListener(itemListener);
		ti.setActionCommand(Kana.ti.phoneme());
		to.addItemListener(itemListener);
		to.setActionCommand(Kana.to.phoneme());
		tu.addItemListener(itemListener);
		tu.setActionCommand(Kana.tu.phoneme());
		wa.addItemListener(itemListener);
		wa.setActionCommand(Kana.wa.phoneme());
		we.addItemListener(itemListener);
		we.setActionCommand(Kana.we.phoneme());
		wi.addItemListener(itemListener);
		wi.setActionCommand(Kana.wi.phoneme());
		wo.addItemListener(itemListener);
		wo.setActionCommand(Kana.wo.phoneme());

		ya.addItemListener(itemListener);
		ya.setActionCommand(Kana.ya.phoneme());
		yo.addItemListener(itemListener);
		yo.setActionCommand(Kana.yo.phoneme());
		yu.addItemListener(itemListener);
		yu.setActionCommand(Kana.yu.phoneme());
		za.addItemListener(itemListener);
		za.setActionCommand(Kana.za.phoneme());
		ze.addItemListener(itemListener);
		ze.setActionCommand(Kana.ze.phoneme());
		zi.addItemListener(itemListener);
		zi.setActionCommand(Kana.zi.phoneme());
		zo.addItemListener(itemListener);
		zo.setActionCommand(Kana.zo.phoneme());
		zu.addItemListener(itemListener);
		zu.setActionCommand(Kana.zu.phoneme());
		// The combined kana follow the same pattern. Their phoneme strings go straight into
		// Kana.phonemeToKana when the listener fires, so each must name the same Kana its button
		// displays.
		kya.addItemListener(itemListener);
		kya.setActionCommand(Kana.kya.phoneme());
		kyo.addItemListener(itemListener);
		kyo.setActionCommand(Kana.kyo.phoneme());
		kyu.addItemListener(itemListener);
		kyu.setActionCommand(Kana.kyu.phoneme());
		gya.addItemListener(itemListener);
		gya.setActionCommand(Kana.gya.phoneme());
		gyo.addItemListener(itemListener);
		gyo.setActionCommand(Kana.gyo.phoneme());
		gyu.addItemListener(itemListener);
		gyu.setActionCommand(Kana.gyu.phoneme());
		sya.addItemListener(itemListener);
		sya.setActionCommand(Kana.sya.phoneme());
		syo.addItemListener(itemListener);
		syo.setActionCommand(Kana.syo.phoneme());
		syu.addItemListener(itemListener);
		syu.setActionCommand(Kana.syu.phoneme());
		zya.addItemListener(itemListener);
		zya.setActionCommand(Kana.zya.phoneme());
		zyo.addItemListener(itemListener);
		zyo.setActionCommand(Kana.zyo.phoneme());
		zyu.addItemListener(itemListener);
		zyu.setActionCommand(Kana.zyu.phoneme());
		tya.addItemListener(itemListener);
		tya.setActionCommand(Kana.tya.phoneme());
		tyo.addItemListener(itemListener);
		tyo.setActionCommand(Kana.tyo.phoneme());
		tyu.addItemListener(itemListener);
		tyu.setActionCommand(Kana.tyu.phoneme());
		dya.addItemListener(itemListener);
		dya.setActionCommand(Kana.dya.phoneme());
		dyo.addItemListener(itemListener);
		dyo.setActionCommand(Kana.dyo.phoneme());
		dyu.addItemListener(itemListener);
		dyu.setActionCommand(Kana.dyu.phoneme());
		nya.addItemListener(itemListener);
		nya.setActionCommand(Kana.nya.phoneme());
		nyo.addItemListener(itemListener);
		nyo.setActionCommand(Kana.nyo.phoneme());
		nyu.addItemListener(itemListener);
		nyu.setActionCommand(Kana.nyu.phoneme());
		hya.addItemListener(itemListener);
		hya.setActionCommand(Kana.hya.phoneme());
		hyo.addItemListener(itemListener);
		hyo.setActionCommand(Kana.hyo.phoneme());
		hyu.addItemListener(itemListener);
		hyu.setActionCommand(Kana.hyu.phoneme());
		bya.addItemListener(itemListener);
		bya.setActionCommand(Kana.bya.phoneme());
		byo.addItemListener(itemListener);
		byo.setActionCommand(Kana.byo.phoneme());
		byu.addItemListener(itemListener);
		byu.setActionCommand(Kana.byu.phoneme());
		pya.addItemListener(itemListener);
		pya.setActionCommand(Kana.pya.phoneme());
		pyo.addItemListener(itemListener);
		pyo.setActionCommand(Kana.pyo.phoneme());
		pyu.addItemListener(itemListener);
		pyu.setActionCommand(Kana.pyu.phoneme());
		mya.addItemListener(itemListener);
		mya.setActionCommand(Kana.mya.phoneme());
		myo.addItemListener(itemListener);
		myo.setActionCommand(Kana.myo.phoneme());
		myu.addItemListener(itemListener);
		myu.setActionCommand(Kana.myu.phoneme());
		rya.addItemListener(itemListener);
		rya.setActionCommand(Kana.rya.phoneme());
		ryo.addItemListener(itemListener);
		ryo.setActionCommand(Kana.ryo.phoneme());
		ryu.addItemListener(itemListener);
		ryu.setActionCommand(Kana.ryu.phoneme());

	}

	/**
	 * Paints every kana toggle button with the given colour; the plain buttons and labels are
	 * coloured separately in refreshColors. It is public so callers can tint the grid with any
	 * colour, and the buttons must already exist, which means init has run.
	 */
	public static void setButtonBackgrounds(Color color){
		a.setBackground(color); e.setBackground(color); i.setBackground(color); o.setBackground(color); u.setBackground(color); n.setBackground(color);
		ba.setBackground(color); be.setBackground(color); bi.setBackground(color); bo.setBackground(color); bu.setBackground(color);
		da.setBackground(color); de.setBackground(color); di.setBackground(color); Do.setBackground(color); du.setBackground(color);
		ga.setBackground(color); ge.setBackground(color); gi.setBackground(color); go.setBackground(color); gu.setBackground(color);
		ha.setBackground(color); he.setBackground(color); hi.setBackground(color); ho.setBackground(color); hu.setBackground(color); 
		ka.setBackground(color); ke.setBackground(color); ki.setBackground(color); ko.setBackground(color); ku.setBackground(color); 
		ma.setBackground(color); me.setBackground(color); mi.setBackground(color); mo.setBackground(color); mu.setBackground(color); 
		na.setBackground(color); ne.setBackground(color); ni.setBackground(color); no.setBackground(color); nu.setBackground(color); 
		pa.setBackground(color); pe.setBackground(color); pi.setBackground(color); po.setBackground(color); pu.setBackground(color); 
		ra.setBackground(color); re.setBackground(color); ri.setBackground(color); ro.setBackground(color); ru.setBackground(color); 
		sa.setBackground(color); se.setBackground(color); si.setBackground(color); so.setBackground(color); su.setBackground(color); 
		ta.setBackground(color); te.setBackground(color); ti.setBackground(color); to.setBackground(color); tu.setBackground(color); 
		wa.setBackground(color); we.setBackground(color); wi.setBackground(color); wo.setBackground(color); 
		ya.setBackground(color); yo.setBackground(color); yu.setBackground(color); 
		za.setBackground(color); ze.setBackground(color); zi.setBackground(color); zo.setBackground(color); zu.setBackground(color);
		kya.setBackground(color); kyo.setBackground(color); kyu.setBackground(color); 
		gya.setBackground(color); gyo.setBackground(color); gyu.setBackground(color); 
		sya.setBackground(color); syo.setBackground(color); syu.setBackground(color); 
		zya.setBackground(color); zyo.setBackground(color); zyu.setBackground(color); 
		tya.setBackground(color); tyo.setBackground(color); tyu.setBackground(color); 
		dya.setBackground(color); dyo.setBackground(color); dyu.setBackground(color); 
		nya.setBackground(color); nyo.setBackground(color); nyu.setBackground(color); 
		hya.setBackground(color); hyo.setBackground(color); hyu.setBackground(color); 
		bya.setBackground(color); byo.setBackground(color); byu.setBackground(color); 
		pya.setBackground(color); pyo.setBackground(color); pyu.setBackground(color); 
		mya.setBackground(color); myo.setBackground(color); myu.setBackground(color); 
		rya.setBackground(color); ryo.setBackground(color); ryu.setBackground(color); 
	}

	/**
	 * Re-applies the current ProgramColors bevel borders to each kana button by its selected
	 * state: down when selected, up otherwise. The item listener sets a border only when a state
	 * changes, so refreshColors calls this to put newly chosen border objects on buttons whose
	 * state did not change.
	 */
	private static void setButtonBorder(){

		if(a.isSelected()) a.setBorder(ProgramColors.bevelBorderDown);else a.setBorder(ProgramColors.bevelBorderUp);
		if(i.isSelected()) i.setBorder(ProgramColors.bevelBorderDown);else i.setBorder(ProgramColors.bevelBorderUp);
		if(u.isSelected()) u.setBorder(ProgramColors.bevelBorderDown);else u.setBorder(ProgramColors.bevelBorderUp);
		if(e.isSelected()) e.setBorder(ProgramColors.bevelBorderDown);else e.setBorder(ProgramColors.bevelBorderUp);
		if(o.isSelected()) o.setBorder(ProgramColors.bevelBorderDown);else o.setBorder(ProgramColors.bevelBorderUp);

		if(ka.isSelected()) ka.setBorder(ProgramColors.bevelBorderDown);else ka.setBorder(ProgramColors.bevelBorderUp);
		if(ki.isSelected()) ki.setBorder(ProgramColors.bevelBorderDown);else ki.setBorder(ProgramColors.bevelBorderUp);
		if(ku.isSelected()) ku.setBorder(ProgramColors.bevelBorderDown);else ku.setBorder(ProgramColors.bevelBorderUp);
		if(ke.isSelected()) ke.setBorder(ProgramColors.bevelBorderDown);else ke.setBorder(ProgramColors.bevelBorderUp);
		if(ko.isSelected()) ko.setBorder(ProgramColors.bevelBorderDown);else ko.setBorder(ProgramColors.bevelBorderUp);

		if(sa.isSelected()) sa.setBorder(ProgramColors.bevelBorderDown);else sa.setBorder(ProgramColors.bevelBorderUp);
		if(si.isSelected()) si.setBorder(ProgramColors.bevelBorderDown);else si.setBorder(ProgramColors.bevelBorderUp);
		if(su.isSelected()) su.setBorder(ProgramColors.bevelBorderDown);else su.setBorder(ProgramColors.bevelBorderUp);
		if(se.isSelected()) se.setBorder(ProgramColors.bevelBorderDown);else se.setBorder(ProgramColors.bevelBorderUp);
		if(so.isSelected()) so.setBorder(ProgramColors.bevelBorderDown);else so.setBorder(ProgramColors.bevelBorderUp);

		if(ta.isSelected()) ta.setBorder(ProgramColors.bevelBorderDown);else ta.setBorder(ProgramColors.bevelBorderUp);
		if(ti.isSelected()) ti.setBorder(ProgramColors.bevelBorderDown);else ti.setBorder(ProgramColors.bevelBorderUp);
		if(tu.isSelected()) tu.setBorder(ProgramColors.bevelBorderDown);else tu.setBorder(ProgramColors.bevelBorderUp);
		if(te.isSelected()) te.setBorder(ProgramColors.bevelBorderDown);else te.setBorder(ProgramColors.bevelBorderUp);
		if(to.isSelected()) to.setBorder(ProgramColors.bevelBorderDown);else to.setBorder(ProgramColors.bevelBorderUp);

		if(na.isSelected()) na.setBorder(ProgramColors.bevelBorderDown);else na.setBorder(ProgramColors.bevelBorderUp);
		if(ni.isSelected()) ni.setBorder(ProgramColors.bevelBorderDown);else ni.setBorder(ProgramColors.bevelBorderUp);
		if(nu.isSelected()) nu.setBorder(ProgramColors.bevelBorderDown);else nu.setBorder(ProgramColors.bevelBorderUp);
		if(ne.isSelected()) ne.setBorder(ProgramColors.bevelBorderDown);else ne.setBorder(ProgramColors.bevelBorderUp);
		if(no.isSelected()) no.setBorder(ProgramColors.bevelBorderDown);else no.setBorder(ProgramColors.bevelBorderUp);

		if(ma.isSelected()) ma.setBorder(ProgramColors.bevelBorderDown);else ma.setBorder(ProgramColors.bevelBorderUp);
		if(mi.isSelected()) mi.setBorder(ProgramColors.bevelBorderDown);else mi.setBorder(ProgramColors.bevelBorderUp);
		if(mu.isSelected()) mu.setBorder(ProgramColors.bevelBorderDown);else mu.setBorder(ProgramColors.bevelBorderUp);
		if(me.isSelected()) me.setBorder(ProgramColors.bevelBorderDown);else me.setBorder(ProgramColors.bevelBorderUp);
		if(mo.isSelected()) mo.setBorder(ProgramColors.bevelBorderDown);else mo.setBorder(ProgramColors.bevelBorderUp);

		if(ha.isSelected()) ha.setBorder(ProgramColors.bevelBorderDown);else ha.setBorder(ProgramColors.bevelBorderUp);
		if(hi.isSelected()) hi.setBorder(ProgramColors.bevelBorderDown);else hi.setBorder(ProgramColors.bevelBorderUp);
		if(hu.isSelected()) hu.setBorder(ProgramColors.bevelBorderDown);else hu.setBorder(ProgramColors.bevelBorderUp);
		if(he.isSelected()) he.setBorder(ProgramColors.bevelBorderDown);else he.setBorder(ProgramColors.bevelBorderUp);
		if(ho.isSelected()) ho.setBorder(ProgramColors.bevelBorderDown);else ho.setBorder(ProgramColors.bevelBorderUp);

		if(ya.isSelected()) ya.setBorder(ProgramColors.bevelBorderDown);else ya.setBorder(ProgramColors.bevelBorderUp);
		if(yu.isSelected()) yu.setBorder(ProgramColors.bevelBorderDown);else yu.setBorder(ProgramColors.bevelBorderUp);
		if(yo.isSelected()) yo.setBorder(ProgramColors.bevelBorderDown);else yo.setBorder(ProgramColors.bevelBorderUp);

		if(ra.isSelected()) ra.setBorder(ProgramColors.bevelBorderDown);else ra.setBorder(ProgramColors.bevelBorderUp);
		if(ri.isSelected()) ri.setBorder(ProgramColors.bevelBorderDown);else ri.setBorder(ProgramColors.bevelBorderUp);
		if(ru.isSelected()) ru.setBorder(ProgramColors.bevelBorderDown);else ru.setBorder(ProgramColors.bevelBorderUp);
		if(re.isSelected()) re.setBorder(ProgramColors.bevelBorderDown);else re.setBorder(ProgramColors.bevelBorderUp);
		if(ro.isSelected()) ro.setBorder(ProgramColors.bevelBorderDown);else ro.setBorder(ProgramColors.bevelBorderUp);

		if(wa.isSelected()) wa.setBorder(ProgramColors.bevelBorderDown);else wa.setBorder(ProgramColors.bevelBorderUp);
		if(wi.isSelected()) wi.setBorder(ProgramColors.bevelBorderDown);else wi.setBorder(ProgramColors.bevelBorderUp);
		if(we.isSelected()) we.setBorder(ProgramColors.bevelBorderDown);else we.setBorder(ProgramColors.bevelBorderUp);
		if(wo.isSelected()) wo.setBorder(ProgramColors.bevelBorderDown);else wo.setBorder(ProgramColors.bevelBorderUp);

		// n is handled here alongside the voiced rows. Every kana button must appear once in this
		// method, or it would keep a border object from an earlier colour scheme.
		if(n.isSelected()) n.setBorder(ProgramColors.bevelBorderDown);else n.setBorder(ProgramColors.bevelBorderUp);
		if(ga.isSelected()) ga.setBorder(ProgramColors.bevelBorderDown);else ga.setBorder(ProgramColors.bevelBorderUp);
		if(gi.isSelected()) gi.setBorder(ProgramColors.bevelBorderDown);else gi.setBorder(ProgramColors.bevelBorderUp);
		if(gu.isSelected()) gu.setBorder(ProgramColors.bevelBorderDown);else gu.setBorder(ProgramColors.bevelBorderUp);
		if(ge.isSelected()) ge.setBorder(ProgramColors.bevelBorderDown);else ge.setBorder(ProgramColors.bevelBorderUp);
		if(go.isSelected()) go.setBorder(ProgramColors.bevelBorderDown);else go.setBorder(ProgramColors.bevelBorderUp);

		if(za.isSelected()) za.setBorder(ProgramColors.bevelBorderDown);else za.setBorder(ProgramColors.bevelBorderUp);
		if(zi.isSelected()) zi.setBorder(ProgramColors.bevelBorderDown);else zi.setBorder(ProgramColors.bevelBorderUp);
		if(zu.isSelected()) zu.setBorder(ProgramColors.bevelBorderDown);else zu.setBorder(ProgramColors.bevelBorderUp);
		if(ze.isSelected()) ze.setBorder(ProgramColors.bevelBorderDown);else ze.setBorder(ProgramColors.bevelBorderUp);
		if(zo.isSelected()) zo.setBorder(ProgramColors.bevelBorderDown);else zo.setBorder(ProgramColors.bevelBorderUp);

		if(da.isSelected()) da.setBorder(ProgramColors.bevelBorderDown);else da.setBorder(ProgramColors.bevelBorderUp);
		if(di.isSelected()) di.setBorder(ProgramColors.bevelBorderDown);else di.setBorder(ProgramColors.bevelBorderUp);
		if(du.isSelected()) du.setBorder(ProgramColors.bevelBorderDown);else du.setBorder(ProgramColors.bevelBorderUp);
		if(de.isSelected()) de.setBorder(ProgramColors.bevelBorderDown);else de.setBorder(ProgramColors.bevelBorderUp);
		if(Do.isSelected()) Do.setBorder(ProgramColors.bevelBorderDown);else Do.setBorder(ProgramColors.bevelBorderUp);

		if(ba.isSelected()) ba.setBorder(ProgramColors.bevelBorderDown);else ba.setBorder(ProgramColors.bevelBorderUp);
		if(bi.isSelected()) bi.setBorder(ProgramColors.bevelBorderDown);else bi.setBorder(ProgramColors.bevelBorderUp);
		if(bu.isSelected()) bu.setBorder(ProgramColors.bevelBorderDown);else bu.setBorder(ProgramColors.bevelBorderUp);
		if(be.isSelected()) be.setBorder(ProgramColors.bevelBorderDown);else be.setBorder(ProgramColors.bevelBorderUp);
		if(bo.isSelected()) bo.setBorder(ProgramColors.bevelBorderDown);else bo.setBorder(ProgramColors.bevelBorderUp);

		if(pa.isSelected()) pa.setBorder(ProgramColors.bevelBorderDown);else pa.setBorder(ProgramColors.bevelBorderUp);
		if(pi.isSelected()) pi.setBorder(ProgramColors.bevelBorderDown);else pi.setBorder(ProgramColors.bevelBorderUp);
		if(pu.isSelected()) pu.setBorder(ProgramColors.bevelBorderDown);else pu.setBorder(ProgramColors.bevelBorderUp);
		if(pe.isSelected()) pe.setBorder(ProgramColors.bevelBorderDown);else pe.setBorder(ProgramColors.bevelBorderUp);
		if(po.isSelected()) po.setBorder(ProgramColors.bevelBorderDown);else po.setBorder(ProgramColors.bevelBorderUp);

		if(kya.isSelected()) kya.setBorder(ProgramColors.bevelBorderDown);else kya.setBorder(ProgramColors.bevelBorderUp);
		if(kyu.isSelected()) kyu.setBorder(ProgramColors.bevelBorderDown);else kyu.setBorder(ProgramColors.bevelBorderUp);
		if(kyo.isSelected()) kyo.setBorder(ProgramColors.bevelBorderDown);else kyo.setBorder(ProgramColors.bevelBorderUp);

		if(gya.isSelected()) gya.setBorder(ProgramColors.bevelBorderDown);else gya.setBorder(ProgramColors.bevelBorderUp);
		if(gyu.isSelected()) gyu.setBorder(ProgramColors.bevelBorderDown);else gyu.setBorder(ProgramColors.bevelBorderUp);
		if(gyo.isSelected()) gyo.setBorder(ProgramColors.bevelBorderDown);else gyo.setBorder(ProgramColors.bevelBorderUp);

		if(sya.isSelected()) sya.setBorder(ProgramColors.bevelBorderDown);else sya.setBorder(ProgramColors.bevelBorderUp);
		if(syu.isSelected()) syu.setBorder(ProgramColors.bevelBorderDown);else syu.setBorder(ProgramColors.bevelBorderUp);
		if(syo.isSelected()) syo.setBorder(ProgramColors.bevelBorderDown);else syo.setBorder(ProgramColors.bevelBorderUp);

		if(zya.isSelected()) zya.setBorder(ProgramColors.bevelBorderDown);else zya.setBorder(ProgramColors.bevelBorderUp);
		if(zyu.isSelected()) zyu.setBorder(ProgramColors.bevelBorderDown);else zyu.setBorder(ProgramColors.bevelBorderUp);
		if(zyo.isSelected()) zyo.setBorder(ProgramColors.bevelBorderDown);else zyo.setBorder(ProgramColors.bevelBorderUp);

		if(tya.isSelected()) tya.setBorder(ProgramColors.bevelBorderDown);else tya.setBorder(ProgramColors.bevelBorderUp);
		if(tyu.isSelected()) tyu.setBorder(ProgramColors.bevelBorderDown);else tyu.setBorder(ProgramColors.bevelBorderUp);
		if(tyo.isSelected()) tyo.setBorder(ProgramColors.bevelBorderDown);else tyo.setBorder(ProgramColors.bevelBorderUp);

		if(dya.isSelected()) dya.setBorder(ProgramColors.bevelBorderDown);else dya.setBorder(ProgramColors.bevelBorderUp);
		if(dyu.isSelected()) dyu.setBorder(ProgramColors.bevelBorderDown);else dyu.setBorder(ProgramColors.bevelBorderUp);
		if(dyo.isSelected()) dyo.setBorder(ProgramColors.bevelBorderDown);else dyo.setBorder(ProgramColors.bevelBorderUp);

		if(nya.isSelected()) nya.setBorder(ProgramColors.bevelBorderDown);else nya.setBorder(ProgramColors.bevelBorderUp);
		if(nyu.isSelected()) nyu.setBorder(ProgramColors.bevelBorderDown);else nyu.setBorder(ProgramColors.bevelBorderUp);
		if(nyo.isSelected()) nyo.setBorder(ProgramColors.bevelBorderDown);else nyo.setBorder(ProgramColors.bevelBorderUp);

		if(hya.isSelected()) hya.setBorder(ProgramColors.bevelBorderDown);else hya.setBorder(ProgramColors.bevelBorderUp);
		if(hyu.isSelected()) hyu.setBorder(ProgramColors.bevelBorderDown);else hyu.setBorder(ProgramColors.bevelBorderUp);
		if(hyo.isSelected()) hyo.setBorder(ProgramColors.bevelBorderDown);else hyo.setBorder(ProgramColors.bevelBorderUp);

		if(bya.isSelected()) bya.setBorder(ProgramColors.bevelBorderDown);else bya.setBorder(ProgramColors.bevelBorderUp);
		if(byu.isSelected()) byu.setBorder(ProgramColors.bevelBorderDown);else byu.setBorder(ProgramColors.bevelBorderUp);
		if(byo.isSelected()) byo.setBorder(ProgramColors.bevelBorderDown);else byo.setBorder(ProgramColors.bevelBorderUp);

		if(pya.isSelected()) pya.setBorder(ProgramColors.bevelBorderDown);else pya.setBorder(ProgramColors.bevelBorderUp);
		if(pyu.isSelected()) pyu.setBorder(ProgramColors.bevelBorderDown);else pyu.setBorder(ProgramColors.bevelBorderUp);
		if(pyo.isSelected()) pyo.setBorder(ProgramColors.bevelBorderDown);else pyo.setBorder(ProgramColors.bevelBorderUp);

		if(mya.isSelected()) mya.setBorder(ProgramColors.bevelBorderDown);else mya.setBorder(ProgramColors.bevelBorderUp);
		if(myu.isSelected()) myu.setBorder(ProgramColors.bevelBorderDown);else myu.setBorder(ProgramColors.bevelBorderUp);
		if(myo.isSelected()) myo.setBorder(ProgramColors.bevelBorderDown);else myo.setBorder(ProgramColors.bevelBorderUp);

		if(rya.isSelected()) rya.setBorder(ProgramColors.bevelBorderDown);else rya.setBorder(ProgramColors.bevelBorderUp);
		if(ryu.isSelected()) ryu.setBorder(ProgramColors.bevelBorderDown);else ryu.setBorder(ProgramColors.bevelBorderUp);
		if(ryo.isSelected()) ryo.setBorder(ProgramColors.bevelBorderDown);else ryo.setBorder(ProgramColors.bevelBorderUp);

	}

	/**
	 * Sets every kana button's text colour to ProgramColors.text, read at the time of the call.
	 */
	private static void setButtonTextColor(){
		a.setForeground(ProgramColors.text); e.setForeground(ProgramColors.text); i.setForeground(ProgramColors.text); o.setForeground(ProgramColors.text); u.setForeground(ProgramColors.text); n.setForeground(ProgramColors.text);
		ba.setForeground(ProgramColors.text); be.setForeground(ProgramColors.text); bi.setForeground(ProgramColors.text); bo.setForeground(ProgramColors.text); bu.setForeground(ProgramColors.text);
		da.setForeground(ProgramColors.text); de.setForeground(ProgramColors.text); di.setForeground(ProgramColors.text); Do.setForeground(ProgramColors.text); du.setForeground(ProgramColors.text);
		ga.setForeground(ProgramColors.text); ge.setForeground(ProgramColors.text); gi.setForeground(ProgramColors.text); go.setForeground(ProgramColors.text); gu.setForeground(ProgramColors.text);
		ha.setForeground(ProgramColors.text); he.setForeground(ProgramColors.text); hi.setForeground(ProgramColors.text); ho.setForeground(ProgramColors.text); hu.setForeground(ProgramColors.text); 
		ka.setForeground(ProgramColors.text); ke.setForeground(ProgramColors.text); ki.setForeground(ProgramColors.text); ko.setForeground(ProgramColors.text); ku.setForeground(ProgramColors.text); 
		ma.setForeground(ProgramColors.text); me.setForeground(ProgramColors.text); mi.setForeground(ProgramColors.text); mo.setForeground(ProgramColors.text); mu.setForeground(ProgramColors.text); 
		na.setForeground(ProgramColors.text); ne.setForeground(ProgramColors.text); ni.setForeground(ProgramColors.text); no.setForeground(ProgramColors.text); nu.setForeground(ProgramColors.text); 
		pa.setForeground(ProgramColors.text); pe.setForeground(ProgramColors.text); pi.setForeground(ProgramColors.text); po.setForeground(ProgramColors.text); pu.setForeground(ProgramColors.text); 
		ra.setForeground(ProgramColors.text); re.setForeground(ProgramColors.text); ri.setForeground(ProgramColors.text); ro.setForeground(ProgramColors.text); ru.setForeground(ProgramColors.text); 
		sa.setForeground(ProgramColors.text); se.setForeground(ProgramColors.text); si.setForeground(ProgramColors.text); so.setForeground(ProgramColors.text); su.setForeground(ProgramColors.text); 
		ta.setForeground(ProgramColors.text); te.setForeground(ProgramColors.text); ti.setForeground(ProgramColors.text); to.setForeground(ProgramColors.text); tu.setForeground(ProgramColors.text); 
		wa.setForeground(ProgramColors.text); we.setForeground(ProgramColors.text); wi.setForeground(ProgramColors.text); wo.setForeground(ProgramColors.text); 
		ya.setForeground(ProgramColors.text); yo.setForeground(ProgramColors.text); yu.setForeground(ProgramColors.text); 
		za.setForeground(ProgramColors.text); ze.setForeground(ProgramColors.text); zi.setForeground(ProgramColors.text); zo.setForeground(ProgramColors.text); zu.setForeground(ProgramColors.text);
		kya.setForeground(ProgramColors.text); kyo.setForeground(ProgramColors.text); kyu.setForeground(ProgramColors.text); 
		gya.setForeground(ProgramColors.text); gyo.setForeground(ProgramColors.text); gyu.setForeground(ProgramColors.text); 
		sya.setForeground(ProgramColors.text); syo.setForeground(ProgramColors.text); syu.setForeground(ProgramColors.text); 
		zya.setForeground(ProgramColors.text); zyo.setForeground(ProgramColors.text); zyu.setForeground(ProgramColors.text); 
		tya.setForeground(ProgramColors.text); tyo.setForeground(ProgramColors.text); tyu.setForeground(ProgramColors.text); 
		dya.setForeground(ProgramColors.text); dyo.setForeground(ProgramColors.text); dyu.setForeground(ProgramColors.text); 
		nya.setForeground(ProgramColors.text); nyo.setForeground(ProgramColors.text); nyu.setForeground(ProgramColors.text); 
		hya.setForeground(ProgramColors.text); hyo.setForeground(ProgramColors.text); hyu.setForeground(ProgramColors.text); 
		bya.setForeground(ProgramColors.text); byo.setForeground(ProgramColors.text); byu.setForeground(ProgramColors.text); 
		pya.setForeground(ProgramColors.text); pyo.setForeground(ProgramColors.text); pyu.setForeground(ProgramColors.text); 
		mya.setForeground(ProgramColors.text); myo.setForeground(ProgramColors.text); myu.setForeground(ProgramColors.text); 
		rya.setForeground(ProgramColors.text); ryo.setForeground(ProgramColors.text); ryu.setForeground(ProgramColors.text); 
	}
	
	/**
	 * Re-reads ProgramColors and applies it to the dialog in this order: content-pane background;
	 * the plain buttons' text, fill and up border; all labels; then the kana buttons' borders,
	 * text and fill. It is public so a colour change elsewhere can be pushed in. init calls it
	 * after the dialog, labels and buttons exist, because every line dereferences those fields.
	 */
	public static void refreshColors(){
		dialog.getContentPane().setBackground(ProgramColors.background);
		selectNone.setForeground(ProgramColors.text);
		selectNone.setBackground(ProgramColors.button);
		// The plain buttons always get the up border, since they are not toggles and have no
		// selected state to show.
		selectNone.setBorder(ProgramColors.bevelBorderUp);
		selectAll.setForeground(ProgramColors.text);
		selectAll.setBackground(ProgramColors.button);
		selectAll.setBorder(ProgramColors.bevelBorderUp);
		ok.setForeground(ProgramColors.text);
		ok.setBackground(ProgramColors.button);
		ok.setBorder(ProgramColors.bevelBorderUp);
		labelNN.setForeground(ProgramColors.text); labelW.setForeground(ProgramColors.text); labelR.setForeground(ProgramColors.text); labelY.setForeground(ProgramColors.text);
		labelM.setForeground(ProgramColors.text); labelH.setForeground(ProgramColors.text); labelN.setForeground(ProgramColors.text); labelT.setForeground(ProgramColors.text);
		labelS.setForeground(ProgramColors.text); labelK.setForeground(ProgramColors.text); labelA.setForeground(ProgramColors.text); labelI.setForeground(ProgramColors.text);
		labelU.setForeground(ProgramColors.text); labelE.setForeground(ProgramColors.text); labelO.setForeground(ProgramColors.text); labelA2.setForeground(ProgramColors.text);
		labelI2.setForeground(ProgramColors.text); labelU2.setForeground(ProgramColors.text); labelE2.setForeground(ProgramColors.text); labelO2.setForeground(ProgramColors.text);
		labelP.setForeground(ProgramColors.text); labelB.setForeground(ProgramColors.text); labelD.setForeground(ProgramColors.text); labelZ.setForeground(ProgramColors.text);
		labelG.setForeground(ProgramColors.text); labelYA.setForeground(ProgramColors.text); labelYO.setForeground(ProgramColors.text); labelYU.setForeground(ProgramColors.text);
		labelKY.setForeground(ProgramColors.text); labelGY.setForeground(ProgramColors.text); labelSY.setForeground(ProgramColors.text); labelZY.setForeground(ProgramColors.text);
		labelTY.setForeground(ProgramColors.text); labelDY.setForeground(ProgramColors.text); labelNY.setForeground(ProgramColors.text); labelHY.setForeground(ProgramColors.text);
		labelBY.setForeground(ProgramColors.text); labelPY.setForeground(ProgramColors.text); labelMY.setForeground(ProgramColors.text); labelRY.setForeground(ProgramColors.text);
		
		// The kana buttons come last, through helpers. setButtonBorder keeps selected buttons
		// pressed instead of resetting every button to the up border.
		setButtonBorder();
		setButtonTextColor();
		setButtonBackgrounds(ProgramColors.button);
	}
	
	/**
	 * Applies one font to labels, plain buttons and kana buttons alike; init passes Data.font.
	 */
	public static void setAllFonts(Font font){
		setLabelFont(font);
		setKanaFont(font);
		
	}

	/**
	 * Covers the three plain buttons as well as the labels, so a single call restyles everything
	 * except the kana buttons.
	 */
	public static void setLabelFont(Font font){
		selectNone.setFont(font);
		selectAll.setFont(font);
		ok.setFont(font);
		labelNN.setFont(font); labelW.setFont(font); labelR.setFont(font); labelY.setFont(font);
		labelM.setFont(font); labelH.setFont(font); labelN.setFont(font); labelT.setFont(font);
		labelS.setFont(font); labelK.setFont(font); labelA.setFont(font); labelI.setFont(font);
		labelU.setFont(font); labelE.setFont(font); labelO.setFont(font); labelA2.setFont(font);
		labelI2.setFont(font); labelU2.setFont(font); labelE2.setFont(font); labelO2.setFont(font);
		labelP.setFont(font); labelB.setFont(font); labelD.setFont(font); labelZ.setFont(font);
		labelG.setFont(font); labelYA.setFont(font); labelYO.setFont(font); labelYU.setFont(font);
		labelKY.setFont(font); labelGY.setFont(font); labelSY.setFont(font); labelZY.setFont(font);
		labelTY.setFont(font); labelDY.setFont(font); labelNY.setFont(font); labelHY.setFont(font);
		labelBY.setFont(font); labelPY.setFont(font); labelMY.setFont(font); labelRY.setFont(font);
	}
	/**
	 * Sets the font of the 109 kana toggle buttons only. A separate call here can give the kana a
	 * different font from the labels.
	 */
	public static void setKanaFont(Font font){

		a.setFont(font); e.setFont(font); i.setFont(font); o.setFont(font); u.setFont(font); n.setFont(font);
		ba.setFont(font); be.setFont(font); bi.setFont(font); bo.setFont(font); bu.setFont(font);
		da.setFont(font); de.setFont(font); di.setFont(font); Do.setFont(font); du.setFont(font);
		ga.setFont(font); ge.setFont(font); gi.setFont(font); go.setFont(font); gu.setFont(font);
		ha.setFont(font); he.setFont(font); hi.setFont(font); ho.setFont(font); hu.setFont(font); 
		ka.setFont(font); ke.setFont(font); ki.setFont(font); ko.setFont(font); ku.setFont(font); 
		ma.setFont(font); me.setFont(font); mi.setFont(font); mo.setFont(font); mu.setFont(font); 
		na.setFont(font); ne.setFont(font); ni.setFont(font); no.setFont(font); nu.setFont(font); 
		pa.setFont(font); pe.setFont(font); pi.setFont(font); po.setFont(font); pu.setFont(font); 
		ra.setFont(font); re.setFont(font); ri.setFont(font); ro.setFont(font); ru.setFont(font); 
		sa.setFont(font); se.setFont(font); si.setFont(font); so.setFont(font); su.setFont(font); 
		ta.setFont(font); te.setFont(font); ti.setFont(font); to.setFont(font); tu.setFont(font); 
		wa.setFont(font); we.setFont(font); wi.setFont(font); wo.setFont(font); 
		ya.setFont(font); yo.setFont(font); yu.setFont(font); 
		za.setFont(font); ze.setFont(font); zi.setFont(font); zo.setFont(font); zu.setFont(font);
		kya.setFont(font); kyo.setFont(font); kyu.setFont(font); 
		gya.setFont(font); gyo.setFont(font); gyu.setFont(font); 
		sya.setFont(font); syo.setFont(font); syu.setFont(font); 
		zya.setFont(font); zyo.setFont(font); zyu.setFont(font); 
		tya.setFont(font); tyo.setFont(font); tyu.setFont(font); 
		dya.setFont(font); dyo.setFont(font); dyu.setFont(font); 
		nya.setFont(font); nyo.setFont(font); nyu.setFont(font); 
		hya.setFont(font); hyo.setFont(font); hyu.setFont(font); 
		bya.setFont(font); byo.setFont(font); byu.setFont(font); 
		pya.setFont(font); pyo.setFont(font); pyu.setFont(font); 
		mya.setFont(font); myo.setFont(font); myu.setFont(font); 
		rya.setFont(font); ryo.setFont(font); ryu.setFont(font); 
	}
	
	

	/**
	 * The class is fully static and set up by init. An instance created here has no state of its
	 * own; the constructor only prints a warning to standard error.
	 */
	public SelectKana() {

		System.err.println("Dont't use default constructor in selectKana!");

	}

	/**
	 * One-time setup that must run before any other member is used, since nearly every method
	 * dereferences fields only this creates. It needs Program.frame, Program.properties,
	 * Program.kanaMenu, Data.font and ProgramColors to be ready. Steps run in a fixed order:
	 * components, colours and fonts, listeners, layout, saved selection, and finally the menu
	 * items, whose doClick applies the saved script.
	 */
	public static void init(){

		// Modal with Program.frame as owner, so setVisible(true) blocks the caller and input to
		// the frame until the dialog is hidden.
		dialog = new JDialog(Program.frame, "Select Kana", true);
		// The window's close control does nothing. Ok, and therefore setVisible(false) with its
		// save step, is the dialog's own way to close.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		// The list and counter start empty and selectedChanged starts true, so the first close
		// through Ok writes the selection even if the user changed nothing.
		selectedKana = new LinkedList<Kana>();
		selectedChanged = true;
		numOfSelected = 0;

		layeredPane = new JLayeredPane();
		// 800 by 700 is the area the fixed setBounds values below are laid out in. pack relies on
		// this preferred size, because the layered pane has no layout manager to compute one.
		layeredPane.setPreferredSize(new Dimension(800, 700));
		// 6 rows by 12 columns gives 72 cells, which the add calls below fill exactly: a header
		// row, then one row per vowel.
		singleKana = new JPanel(new GridLayout(6, 12, 0, 0));
		// 6 by 6: a header row of five consonant labels and a blank, then five vowel rows of five
		// buttons and a vowel label.
		accentedKana = new JPanel(new GridLayout(6, 6, 0, 0));
		// 13 by 4: a header of YA, YU, YO and a blank, then twelve rows of three combined kana and
		// a consonant label.
		doubleKana = new JPanel(new GridLayout(13, 4, 0, 0));
		// One row of three equal cells with 10-pixel gaps, for Unselect All, Select All and Ok.
		buttonPanel = new JPanel(new GridLayout(1, 3, 10, 10));

		createLabels();

		createButtons();
		
		// Colours and fonts are applied before the listeners are attached; neither step changes a
		// selection, so no item event fires yet.
		refreshColors();
		setAllFonts(Data.font);
		// Listeners must be in place before selectKana below. Otherwise restoring the saved
		// selection would press buttons without recording them in selectedKana or the count.
		addListeners();

		setButtonBackgrounds(ProgramColors.button);

		//layout single kana
		singleKana.add(labelNN); singleKana.add(labelW); singleKana.add(labelR); singleKana.add(labelY); singleKana.add(labelM);
		singleKana.add(labelH); singleKana.add(labelN); singleKana.add(labelT); singleKana.add(labelS); singleKana.add(labelK);
		// GridLayout fills row by row, so the blank label that ends each add line here is really
		// the first cell of the next grid row. Row 1 is 10 consonant labels and 2 blanks. Row 2
		// runs from n to labelA, with n alone in column 0. The next blank starts row 3, which puts
		// wi in column 1 under wa, ri under ra, and a blank in column 3 under ya.
		singleKana.add(new JLabel()); singleKana.add(new JLabel()); singleKana.add(n); singleKana.add(wa); singleKana.add(ra); singleKana.add(ya); singleKana.add(ma); singleKana.add(ha); singleKana.add(na); singleKana.add(ta); singleKana.add(sa); singleKana.add(ka); singleKana.add(a); singleKana.add(labelA); singleKana.add(new JLabel());
		singleKana.add(wi); singleKana.add(ri); singleKana.add(new JLabel()); singleKana.add(mi); singleKana.add(hi); singleKana.add(ni); singleKana.add(ti); singleKana.add(si); singleKana.add(ki); singleKana.add(i); singleKana.add(labelI); singleKana.add(new JLabel()); 
		singleKana.add(new JLabel()); singleKana.add(ru); singleKana.add(yu); singleKana.add(mu); singleKana.add(hu); singleKana.add(nu); singleKana.add(tu); singleKana.add(su); singleKana.add(ku); singleKana.add(u); singleKana.add(labelU); singleKana.add(new JLabel());
		singleKana.add(we); singleKana.add(re); singleKana.add(new JLabel()); singleKana.add(me); singleKana.add(he); singleKana.add(ne); singleKana.add(te); singleKana.add(se); singleKana.add(ke); singleKana.add(e); singleKana.add(labelE); singleKana.add(new JLabel());
		// The last row ends with labelO and no trailing blank, bringing the grid to exactly 72
		// cells.
		singleKana.add(wo); singleKana.add(ro); singleKana.add(yo); singleKana.add(mo); singleKana.add(ho); singleKana.add(no); singleKana.add(to); singleKana.add(so); singleKana.add(ko); singleKana.add(o); singleKana.add(labelO); 

		//layout accented kana
		accentedKana.add(labelP); accentedKana.add(labelB); accentedKana.add(labelD); accentedKana.add(labelZ); accentedKana.add(labelG); accentedKana.add(new JLabel());
		// Each row lists p, b, d, z, g to match the header order, with the vowel label in the last
		// column.
		accentedKana.add(pa); accentedKana.add(ba); accentedKana.add(da); accentedKana.add(za); accentedKana.add(ga); accentedKana.add(labelA2);
		accentedKana.add(pi); accentedKana.add(bi); accentedKana.add(di); accentedKana.add(zi); accentedKana.add(gi); accentedKana.add(labelI2);
		accentedKana.add(pu); accentedKana.add(bu); accentedKana.add(du); accentedKana.add(zu); accentedKana.add(gu); accentedKana.add(labelU2);
		accentedKana.add(pe); accentedKana.add(be); accentedKana.add(de); accentedKana.add(ze); accentedKana.add(ge); accentedKana.add(labelE2);
		accentedKana.add(po); accentedKana.add(bo); accentedKana.add(Do); accentedKana.add(zo); accentedKana.add(go); accentedKana.add(labelO2);

		//layout double kana
		doubleKana.add(labelYA); doubleKana.add(labelYU); doubleKana.add(labelYO); doubleKana.add(new JLabel());
		// Buttons go in a, u, o order to sit under the YA, YU and YO headers, with the consonant
		// label at the right.
		doubleKana.add(kya); doubleKana.add(kyu); doubleKana.add(kyo); doubleKana.add(labelKY);
		doubleKana.add(gya); doubleKana.add(gyu); doubleKana.add(gyo); doubleKana.add(labelGY);
		doubleKana.add(sya); doubleKana.add(syu); doubleKana.add(syo); doubleKana.add(labelSY);
		doubleKana.add(zya); doubleKana.add(zyu); doubleKana.add(zyo); doubleKana.add(labelZY);
		doubleKana.add(tya); doubleKana.add(tyu); doubleKana.add(tyo); doubleKana.add(labelTY);
		doubleKana.add(dya); doubleKana.add(dyu); doubleKana.add(dyo); doubleKana.add(labelDY);
		doubleKana.add(nya); doubleKana.add(nyu); doubleKana.add(nyo); doubleKana.add(labelNY);
		doubleKana.add(hya); doubleKana.add(hyu); doubleKana.add(hyo); doubleKana.add(labelHY);
		doubleKana.add(bya); doubleKana.add(byu); doubleKana.add(byo); doubleKana.add(labelBY);
		doubleKana.add(pya); doubleKana.add(pyu); doubleKana.add(pyo); doubleKana.add(labelPY);
		doubleKana.add(mya); doubleKana.add(myu); doubleKana.add(myo); doubleKana.add(labelMY);
		doubleKana.add(rya); doubleKana.add(ryu); doubleKana.add(ryo); doubleKana.add(labelRY);

		// The order of adding sets the left-to-right order of the three buttons.
		buttonPanel.add(selectNone);
		buttonPanel.add(selectAll);
		buttonPanel.add(ok);

		// Fixed pixel rectangles inside the 800 by 700 pane. The plain grid spans x 320–800, y
		// 0–240; the voiced grid x 520–760, y 280–520; the combined grid x 0–320, y 0–520; the
		// button row x 50–750, y 600–650; none overlap. Every kana row ends up 40 pixels tall, for
		// example 240 / 6 in the plain grid and 520 / 13 in the combined grid.
		singleKana.setBounds(320, 0, 480, 240);
		accentedKana.setBounds(520, 280, 240, 240);
		doubleKana.setBounds(0, 0, 320, 520);
		buttonPanel.setBounds(50, 600, 700, 50);

		// All four panels share layer 5. Since their bounds do not overlap, the layer number only
		// matters if the bounds are later changed so that they do.
		layeredPane.add(singleKana, new Integer(5));
		layeredPane.add(accentedKana, new Integer(5));
		layeredPane.add(doubleKana, new Integer(5));
		layeredPane.add(buttonPanel, new Integer(5));

		// Non-opaque panels paint no background of their own, so the colour refreshColors sets on
		// the dialog's content pane shows behind the grids.
		singleKana.setOpaque(false);
		accentedKana.setOpaque(false);
		doubleKana.setOpaque(false);
		buttonPanel.setOpaque(false);

		dialog.getContentPane().add(layeredPane);

		// pack sizes the dialog from the layered pane's 800 by 700 preferred size plus the window
		// decorations.
		dialog.pack();

		//Get properties set up
		String[] selectedKanaStrings = Program.properties.getProperty("selectedKana", "0:1:2:3:4:5:6:7:8:").split(":");
		// The saved value is a colon-separated list of indices ending in a colon, as setVisible
		// writes it. String.split drops trailing empty strings, so the default
		// "0:1:2:3:4:5:6:7:8:" gives nine entries, 0 to 8, which selectKana maps to a, i, u, e, o,
		// ka, ki, ku and ke.
		int[] selectedKanaInts = new int[selectedKanaStrings.length];

		// A non-numeric entry makes Integer.parseInt throw NumberFormatException, which propagates
		// out of init before the menu items are created.
		for(int i=0; i< selectedKanaStrings.length; i++){

			//an empty saved selection leaves one empty entry, which matches no kana
			if(selectedKanaStrings[i].isEmpty())
				selectedKanaInts[i] = -1;
			else
				selectedKanaInts[i] = Integer.parseInt(selectedKanaStrings[i]);

		}
		// Each matching index presses its button and the item listener appends the Kana, so
		// selectedKana ends up in the order the indices were saved. A repeated index presses a
		// button that is already selected and adds nothing.
		selectKana(selectedKanaInts);

		selectKana  = new JMenuItem("Select Kana");
		// The ButtonGroup makes the two radio items mutually exclusive, so checking one unchecks
		// the other.
		ButtonGroup buttonGroup = new ButtonGroup();
		kanaHiragana = new JRadioButtonMenuItem("Hiragana");
		kanaKatakana = new JRadioButtonMenuItem("Katakana");
		buttonGroup.add(kanaHiragana);
		buttonGroup.add(kanaKatakana);
		// One listener serves all three menu items, told apart by comparing the event source with
		// the fields.
		ActionListener listener = new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				if(source.equals(selectKana)){
					// Because the dialog is modal, this call blocks until Ok hides it, so control
					// returns here only after the selection has been saved.
					setVisible(true);
				}
				else if(source.equals(kanaHiragana)){
					// Relabels every button, then stores the choice so that the next init's
					// doClick restores it.
					changeToHiragana();
					Program.properties.setProperty("kana", "hiragana");
				}
				else if(source.equals(kanaKatakana)){
					changeToKatakana();
					Program.properties.setProperty("kana", "katakana");
				}

			}

		};
		selectKana.addActionListener(listener);
		kanaHiragana.addActionListener(listener);
		kanaKatakana.addActionListener(listener);
		// Reads the saved script, defaulting to hiragana; any other value selects katakana.
		// doClick checks the radio item and fires the listener above, so the buttons are
		// relabelled and the property is written back even though it already held that value.
		if(Program.properties.getProperty("kana", "hiragana").equals("hiragana")){

			kanaHiragana.doClick();

		}
		else{

			kanaKatakana.doClick();

		}
		// The menu items become reachable only now, after the dialog and its restored selection
		// are fully set up.
		Program.kanaMenu.add(selectKana);
		Program.kanaMenu.addSeparator();
		Program.kanaMenu.add(kanaHiragana);
		Program.kanaMenu.add(kanaKatakana);

		// Re-packs the frame to the preferred size of its contents after the menu gained items.
		Program.frame.pack();
	}

	/**
	 * Shows the dialog or, when hiding, first saves the selection. If selectedChanged is true, it
	 * builds a string of Kana.kanaToInt for each selected kana, in list order and each followed by
	 * a colon, and stores it under the "selectedKana" property that init splits. An empty
	 * selection is stored as an empty string, so the next init restores nothing.
	 */
	public static void setVisible(boolean visible){
		if(visible){
			dialog.setVisible(true);
		}
		else {
			if(selectedChanged){
				// Every index is followed by a colon, so a non-empty value always ends with one.
				// For example, if kanaToInt returns 0 and 5, the value is "0:5:", and split in
				// init drops the trailing empty piece again.
				String kana = "";
				ListIterator<Kana> li = selectedKana.listIterator();
				while(li.hasNext()){
					kana += Kana.kanaToInt(li.next()) + ":";
				}
				// setProperty changes only the in-memory Properties object held in
				// Program.properties.
				Program.properties.setProperty("selectedKana", kana);
			}			
			// The dialog is hidden after the save, so when the blocked setVisible(true) call
			// returns, the property already holds the new selection.
			dialog.setVisible(false);
		}

	}

	/**
	 * Selects each button in the array that is not yet selected. Each change fires the item
	 * listener, so selectedKana gains the newly selected kana in array order after any already
	 * selected. For example, with 9 selected, Select All adds 100 more and the count reaches 109.
	 */
	private static void makeSureSelected(JToggleButton[] buttons){
		for(int i=0; i< buttons.length; i++){
			if(!buttons[i].isSelected())
				buttons[i].setSelected(true);
		}
	}

	/**
	 * Deselects each selected button. The item listener removes each kana and decrements the
	 * count, ending with an empty list and 0.
	 */
	private static void makeSureNotSelected(JToggleButton[] buttons){
		for(int i=0; i< buttons.length; i++){
			if(buttons[i].isSelected())
				buttons[i].setSelected(false);
		}
	}

	/**
	 * Builds the array of all 109 kana buttons on every call, because the fields only exist after
	 * init, and hands it to one of the helpers. A kana button left out of this array would be
	 * skipped by Select All and Unselect All.
	 */
	private static void selectAllOrNone(boolean select){

		JToggleButton buttons[] = {
				a, e, i, o, u,
				ka, ke, ki, ko, ku,
				sa, se, si, so, su, 
				ta, te, ti, to, tu,
				na, ne, ni, no, nu,
				ha, he, hi, ho, hu,
				ma, me, mi, mo, mu,
				ya, yo, yu, 
				ra, re, ri, ro, ru, 
				wa, we, wi, wo, n, 
				ga, ge, gi, go, gu,
				za, ze, zi, zo, zu,
				da, de, di, Do, du,
				ba, be, bi, bo, bu,
				pa, pe, pi, po, pu,
				kya, kyu, kyo,
				gya, gyu, gyo,
				sya, syu, syo,
				zya, zyu, zyo,
				tya, tyu, tyo,
				dya, dyu, dyo,
				nya, nyu, nyo,
				hya, hyu, hyo,
				bya, byu, byo,
				pya, pyu, pyo,
				mya, myu, myo,
				rya, ryu, ryo 
		};

		if(select)
			makeSureSelected(buttons);
		else
			makeSureNotSelected(buttons);


	}

	/**
	 * Sets each kana button's caption to the h field of its Kana constant. Selection, borders and
	 * the stored list are untouched; only the text changes.
	 */
	public static void changeToHiragana(){

		a.setText(Kana.a.h); e.setText(Kana.e.h); i.setText(Kana.i.h); o.setText(Kana.o.h); u.setText(Kana.u.h); n.setText(Kana.n.h);
		ba.setText(Kana.ba.h); be.setText(Kana.be.h); bi.setText(Kana.bi.h); bo.setText(Kana.bo.h); bu.setText(Kana.bu.h);
		da.setText(Kana.da.h); de.setText(Kana.de.h); di.setText(Kana.di.h); Do.setText(Kana.Do.h); du.setText(Kana.du.h);
		ga.setText(Kana.ga.h); ge.setText(Kana.ge.h); gi.setText(Kana.gi.h); go.setText(Kana.go.h); gu.setText(Kana.gu.h);
		ha.setText(Kana.ha.h); he.setText(Kana.he.h); hi.setText(Kana.hi.h); ho.setText(Kana.ho.h); hu.setText(Kana.hu.h); 
		ka.setText(Kana.ka.h); ke.setText(Kana.ke.h); ki.setText(Kana.ki.h); ko.setText(Kana.ko.h); ku.setText(Kana.ku.h); 
		ma.setText(Kana.ma.h); me.setText(Kana.me.h); mi.setText(Kana.mi.h); mo.setText(Kana.mo.h); mu.setText(Kana.mu.h); 
		na.setText(Kana.na.h); ne.setText(Kana.ne.h); ni.setText(Kana.ni.h); no.setText(Kana.no.h); nu.setText(Kana.nu.h); 
		pa.setText(Kana.pa.h); pe.setText(Kana.pe.h); pi.setText(Kana.pi.h); po.setText(Kana.po.h); pu.setText(Kana.pu.h); 
		ra.setText(Kana.ra.h); re.setText(Kana.re.h); ri.setText(Kana.ri.h); ro.setText(Kana.ro.h); ru.setText(Kana.ru.h); 
		sa.setText(Kana.sa.h); se.setText(Kana.se.h); si.setText(Kana.si.h); so.setText(Kana.so.h); su.setText(Kana.su.h); 
		ta.setText(Kana.ta.h); te.setText(Kana.te.h); ti.setText(Kana.ti.h); to.setText(Kana.to.h); tu.setText(Kana.tu.h); 
		wa.setText(Kana.wa.h); we.setText(Kana.we.h); wi.setText(Kana.wi.h); wo.setText(Kana.wo.h); 
		ya.setText(Kana.ya.h); yo.setText(Kana.yo.h); yu.setText(Kana.yu.h); 
		za.setText(Kana.za.h); ze.setText(Kana.ze.h); zi.setText(Kana.zi.h); zo.setText(Kana.zo.h); zu.setText(Kana.zu.h);
		kya.setText(Kana.kya.h); kyo.setText(Kana.kyo.h); kyu.setText(Kana.kyu.h); 
		gya.setText(Kana.gya.h); gyo.setText(Kana.gyo.h); gyu.setText(Kana.gyu.h); 
		sya.setText(Kana.sya.h); syo.setText(Kana.syo.h); syu.setText(Kana.syu.h); 
		zya.setText(Kana.zya.h); zyo.setText(Kana.zyo.h); zyu.setText(Kana.zyu.h); 
		tya.setText(Kana.tya.h); tyo.setText(Kana.tyo.h); tyu.setText(Kana.tyu.h); 
		dya.setText(Kana.dya.h); dyo.setText(Kana.dyo.h); dyu.setText(Kana.dyu.h); 
		nya.setText(Kana.nya.h); nyo.setText(Kana.nyo.h); nyu.setText(Kana.nyu.h); 
		hya.setText(Kana.hya.h); hyo.setText(Kana.hyo.h); hyu.setText(Kana.hyu.h); 
		bya.setText(Kana.bya.h); byo.setText(Kana.byo.h); byu.setText(Kana.byu.h); 
		pya.setText(Kana.pya.h); pyo.setText(Kana.pyo.h); pyu.setText(Kana.pyu.h); 
		mya.setText(Kana.mya.h); myo.setText(Kana.myo.h); myu.setText(Kana.myu.h); 
		rya.setText(Kana.rya.h); ryo.setText(Kana.ryo.h); ryu.setText(Kana.ryu.h); 

	}
	/**
	 * Same as changeToHiragana but with each constant's k field. It is called through the Katakana
	 * menu item, including the doClick in init when katakana was saved.
	 */
	public static void changeToKatakana(){

		a.setText(Kana.a.k); e.setText(Kana.e.k); i.setText(Kana.i.k); o.setText(Kana.o.k); u.setText(Kana.u.k); n.setText(Kana.n.k);
		ba.setText(Kana.ba.k); be.setText(Kana.be.k); bi.setText(Kana.bi.k); bo.setText(Kana.bo.k); bu.setText(Kana.bu.k);
		da.setText(Kana.da.k); de.setText(Kana.de.k); di.setText(Kana.di.k); Do.setText(Kana.Do.k); du.setText(Kana.du.k);
		ga.setText(Kana.ga.k); ge.setText(Kana.ge.k); gi.setText(Kana.gi.k); go.setText(Kana.go.k); gu.setText(Kana.gu.k);
		ha.setText(Kana.ha.k); he.setText(Kana.he.k); hi.setText(Kana.hi.k); ho.setText(Kana.ho.k); hu.setText(Kana.hu.k); 
		ka.setText(Kana.ka.k); ke.setText(Kana.ke.k); ki.setText(Kana.ki.k); ko.setText(Kana.ko.k); ku.setText(Kana.ku.k); 
		ma.setText(Kana.ma.k); me.setText(Kana.me.k); mi.setText(Kana.mi.k); mo.setText(Kana.mo.k); mu.setText(Kana.mu.k); 
		na.setText(Kana.na.k); ne.setText(Kana.ne.k); ni.setText(Kana.ni.k); no.setText(Kana.no.k); nu.setText(Kana.nu.k); 
		pa.setText(Kana.pa.k); pe.setText(Kana.pe.k); pi.setText(Kana.pi.k); po.setText(Kana.po.k); pu.setText(Kana.pu.k); 
		ra.setText(Kana.ra.k); re.setText(Kana.re.k); ri.setText(Kana.ri.k); ro.setText(Kana.ro.k); ru.setText(Kana.ru.k); 
		sa.setText(Kana.sa.k); se.setText(Kana.se.k); si.setText(Kana.si.k); so.setText(Kana.so.k); su.setText(Kana.su.k); 
		ta.setText(Kana.ta.k); te.setText(Kana.te.k); ti.setText(Kana.ti.k); to.setText(Kana.to.k); tu.setText(Kana.tu.k); 
		wa.setText(Kana.wa.k); we.setText(Kana.we.k); wi.setText(Kana.wi.k); wo.setText(Kana.wo.k); 
		ya.setText(Kana.ya.k); yo.setText(Kana.yo.k); yu.setText(Kana.yu.k); 
		za.setText(Kana.za.k); ze.setText(Kana.ze.k); zi.setText(Kana.zi.k); zo.setText(Kana.zo.k); zu.setText(Kana.zu.k);
		kya.setText(Kana.kya.k); kyo.setText(Kana.kyo.k); kyu.setText(Kana.kyu.k); 
		gya.setText(Kana.gya.k); gyo.setText(Kana.gyo.k); gyu.setText(Kana.gyu.k); 
		sya.setText(Kana.sya.k); syo.setText(Kana.syo.k); syu.setText(Kana.syu.k); 
		zya.setText(Kana.zya.k); zyo.setText(Kana.zyo.k); zyu.setText(Kana.zyu.k); 
		tya.setText(Kana.tya.k); tyo.setText(Kana.tyo.k); tyu.setText(Kana.tyu.k); 
		dya.setText(Kana.dya.k); dyo.setText(Kana.dyo.k); dyu.setText(Kana.dyu.k); 
		nya.setText(Kana.nya.k); nyo.setText(Kana.nyo.k); nyu.setText(Kana.nyu.k); 
		hya.setText(Kana.hya.k); hyo.setText(Kana.hyo.k); hyu.setText(Kana.hyu.k); 
		bya.setText(Kana.bya.k); byo.setText(Kana.byo.k); byu.setText(Kana.byu.k); 
		pya.setText(Kana.pya.k); pyo.setText(Kana.pyo.k); pyu.setText(Kana.pyu.k); 
		mya.setText(Kana.mya.k); myo.setText(Kana.myo.k); myu.setText(Kana.myu.k); 
		rya.setText(Kana.rya.k); ryo.setText(Kana.ryo.k); ryu.setText(Kana.ryu.k); 

	}

	/**
	 * Maps each saved index to its button and selects it. The order is: a, i, u, e, o; the k, s,
	 * t, n, h, m rows in a-i-u-e-o order; ya-yu-yo; the r row; wa, wi, we, wo, and n at 47; the g,
	 * z, d, b, p rows (48–72); then the combined kana, kya at 73 to ryo at 108. It never
	 * deselects, so it only adds to what is already selected. This numbering must agree with
	 * Kana.kanaToInt, which setVisible uses to save.
	 */
	private static void selectKana(int[] kana){
		for(int index=0; index < kana.length; index++){
			// Values with no case, such as the -1 used for empty entries or anything above 108,
			// fall through the switch and change nothing.
			switch(kana[index]){
			case 0: a.setSelected(true); break;
			case 1: i.setSelected(true); break;
			case 2: u.setSelected(true); break;
			case 3: e.setSelected(true); break;
			case 4: o.setSelected(true); break;

			case 5: ka.setSelected(true); break;
			case 6: ki.setSelected(true); break;
			case 7: ku.setSelected(true); break;
			case 8: ke.setSelected(true); break;
			case 9: ko.setSelected(true); break;

			case 10: sa.setSelected(true); break;
			case 11: si.setSelected(true); break;
			case 12: su.setSelected(true); break;
			case 13: se.setSelected(true); break;
			case 14: so.setSelected(true); break;

			case 15: ta.setSelected(true); break;
			case 16: ti.setSelected(true); break;
			case 17: tu.setSelected(true); break;
			case 18: te.setSelected(true); break;
			case 19: to.setSelected(true); break;

			case 20: na.setSelected(true); break;
			case 21: ni.setSelected(true); break;
			case 22: nu.setSelected(true); break;
			case 23: ne.setSelected(true); break;
			case 24: no.setSelected(true); break;

			case 25: ha.setSelected(true); break;
			case 26: hi.setSelected(true); break;
			case 27: hu.setSelected(true); break;
			case 28: he.setSelected(true); break;
			case 29: ho.setSelected(true); break;

			case 30: ma.setSelected(true); break;
			case 31: mi.setSelected(true); break;
			case 32: mu.setSelected(true); break;
			case 33: me.setSelected(true); break;
			case 34: mo.setSelected(true); break;

			case 35: ya.setSelected(true); break;
			case 36: yu.setSelected(true); break;
			case 37: yo.setSelected(true); break;

			case 38: ra.setSelected(true); break;
			case 39: ri.setSelected(true); break;
			case 40: ru.setSelected(true); break;
			case 41: re.setSelected(true); break;
			case 42: ro.setSelected(true); break;

			case 43: wa.setSelected(true); break;
			case 44: wi.setSelected(true); break;
			case 45: we.setSelected(true); break;
			case 46: wo.setSelected(true); break;
			// n takes 47 and is grouped after the w row, even though its button sits in column 0
			// of the plain grid.
			case 47: n.setSelected(true); break;

			case 48: ga.setSelected(true); break;
			case 49: gi.setSelected(true); break;
			case 50: gu.setSelected(true); break;
			case 51: ge.setSelected(true); break;
			case 52: go.setSelected(true); break;

			case 53: za.setSelected(true); break;
			case 54: zi.setSelected(true); break;
			case 55: zu.setSelected(true); break;
			case 56: ze.setSelected(true); break;
			case 57: zo.setSelected(true); break;

			case 58: da.setSelected(true); break;
			case 59: di.setSelected(true); break;
			case 60: du.setSelected(true); break;
			case 61: de.setSelected(true); break;
			case 62: Do.setSelected(true); break;

			case 63: ba.setSelected(true); break;
			case 64: bi.setSelected(true); break;
			case 65: bu.setSelected(true); break;
			case 66: be.setSelected(true); break;
			case 67: bo.setSelected(true); break;

			case 68: pa.setSelected(true); break;
			case 69: pi.setSelected(true); break;
			case 70: pu.setSelected(true); break;
			case 71: pe.setSelected(true); break;
			case 72: po.setSelected(true); break;

			// The combined kana take three indices per consonant in ya, yu, yo order: kya 73, kyu
			// 74, kyo 75, and so on up to ryo at 73 + 12 × 3 − 1 = 108.
			case 73: kya.setSelected(true); break;
			case 74: kyu.setSelected(true); break;
			case 75: kyo.setSelected(true); break;

			case 76: gya.setSelected(true); break;
			case 77: gyu.setSelected(true); break;
			case 78: gyo.setSelected(true); break;

			case 79: sya.setSelected(true); break;
			case 80: syu.setSelected(true); break;
			case 81: syo.setSelected(true); break;

			case 82: zya.setSelected(true); break;
			case 83: zyu.setSelected(true); break;
			case 84: zyo.setSelected(true); break;

			case 85: tya.setSelected(true); break;
			case 86: tyu.setSelected(true); break;
			case 87: tyo.setSelected(true); break;

			case 88: dya.setSelected(true); break;
			case 89: dyu.setSelected(true); break;
			case 90: dyo.setSelected(true); break;

			case 91: nya.setSelected(true); break;
			case 92: nyu.setSelected(true); break;
			case 93: nyo.setSelected(true); break;

			case 94: hya.setSelected(true); break;
			case 95: hyu.setSelected(true); break;
			case 96: hyo.setSelected(true); break;

			case 97: bya.setSelected(true); break;
			case 98: byu.setSelected(true); break;
			case 99: byo.setSelected(true); break;

			case 100: pya.setSelected(true); break;
			case 101: pyu.setSelected(true); break;
			case 102: pyo.setSelected(true); break;

			case 103: mya.setSelected(true); break;
			case 104: myu.setSelected(true); break;
			case 105: myo.setSelected(true); break;

			case 106: rya.setSelected(true); break;
			case 107: ryu.setSelected(true); break;
			case 108: ryo.setSelected(true); break;

			}
		}
	}

	/**
	 * Returns a new array of the selected Kana in selection order; an empty selection gives a
	 * zero-length array. Writing into the returned array does not change selectedKana, although
	 * the Kana references inside are the same objects.
	 */
	public static Kana[] getSelectedKana(){

		ListIterator<Kana> li = selectedKana.listIterator();
		// size is read once and the iterator is advanced exactly that many times, which matches
		// the list as long as it is not changed during the copy.
		int size = selectedKana.size();
		Kana[] kana = new Kana[size];

		for(int i=0; i < size; i++){
			kana[i] = li.next();
		}

		return kana;

	}

	/**
	 * Returns the counter kept by the item listener rather than selectedKana.size(). Both change
	 * together on every selection change, for example both are 9 after the default selection
	 * loads.
	 */
	public static int getNumberOfKana(){

		return numOfSelected;

	}


}
