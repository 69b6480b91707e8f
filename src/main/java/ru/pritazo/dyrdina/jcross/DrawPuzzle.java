/*
 * Builds the main window of a grid puzzle game, whose File and Options menus drive a small set of
 * actions over shared state: the current puzzle, the player's solution, the file last chosen and
 * the PuzzleView that draws them. A new game comes from parsing a puzzle file and pairing it with
 * a fresh Solution sized from the puzzle. A saved game is read back as puzzle plus solution, and
 * saving writes both into one XML file. Exit, window close, Open, Continue Game and Start Game all
 * first call askToSaveGame, which can stop them. Read and write errors are shown in message
 * dialogs rather than thrown.
 */
package ru.pritazo.dyrdina.jcross;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

import ru.pritazo.dyrdina.jcross.board.PuzzleView;
import ru.pritazo.dyrdina.jcross.model.CheckGame;
import ru.pritazo.dyrdina.jcross.model.IPuzzle;
import ru.pritazo.dyrdina.jcross.model.ISolution;
import ru.pritazo.dyrdina.jcross.model.Solution;
import ru.pritazo.dyrdina.jcross.saveload.Closer;
import ru.pritazo.dyrdina.jcross.saveload.SolutionToXML;
import ru.pritazo.dyrdina.jcross.saveload.XMLToPuzzle;
import ru.pritazo.dyrdina.jcross.saveload.XMLToSolution;

public class DrawPuzzle extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Quits the program only when askToSaveGame returns true, so a Cancel in the save prompt keeps
	 * the window open.
	 */
	private class ExitAction extends AbstractAction{
		
		private static final long serialVersionUID = 1L;
		
	public ExitAction(String s){
		putValue(NAME, s);
	}
	
	public void actionPerformed(ActionEvent e) {
		boolean isContinue = askToSaveGame();
		if (isContinue) System.exit(0);
		}
	}

	private class OpenAction extends AbstractAction {
		
		private static final long serialVersionUID = 1L;
		
	public OpenAction(String s) {
			putValue(NAME, s);
		}

	public void actionPerformed(ActionEvent e) {
			boolean isContinue = askToSaveGame();
			if (isContinue) {
				myFileChooser.setDialogTitle("choose catalogue");
				myFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				int res = myFileChooser.showOpenDialog(DrawPuzzle.this);
				if (res == JFileChooser.APPROVE_OPTION) {
					// The chosen file is kept in myFile, so a later plain Save writes the solution
					// to this same file.
					myFile = myFileChooser.getSelectedFile();
					// openFile shows its own read errors, so nothing more is checked here.
					openFile(myFile);
					}
				}
			}
	}

	private class LoadAction extends AbstractAction {
		
		private static final long serialVersionUID = 1L;
		
	public LoadAction(String s) {
			putValue(NAME, s);
		}

	public void actionPerformed(ActionEvent e) {
			boolean isContinue = askToSaveGame();
			if(isContinue){
				myFileChooser.setDialogTitle("choose catalogue");
				myFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		        int res = myFileChooser.showOpenDialog(DrawPuzzle.this);
		        if (res == JFileChooser.APPROVE_OPTION) {
		        	// myFile is assigned before parsing, so even a file that fails to parse
		        	// becomes the target of a later plain Save.
		        	myFile = myFileChooser.getSelectedFile();
		        	InputStream is = null;
		        	try {
						// Parse errors leave the current game in place because fields are assigned only
						// after parse succeeds.
						is = new FileInputStream(myFile);
		        		myXMLToSolution.parse(is);
						mySolution = myXMLToSolution.getSolution();
						myPuzzle = myXMLToSolution.getPuzzle();
						myPuzzleViewer.setPuzzleAndSolution(myPuzzle, mySolution);
		        	} catch (FileNotFoundException ex) {
		        		JOptionPane.showMessageDialog(DrawPuzzle.this, "Can't read this file:" +ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
		        	} catch (IOException ex) {
		        		JOptionPane.showMessageDialog(DrawPuzzle.this, "Can't read this file:" +ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
		        	} catch (SAXException ex) {
		        		JOptionPane.showMessageDialog(DrawPuzzle.this, "Can't read this file:" +ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
		        	} catch (ParserConfigurationException ex) {
		        		JOptionPane.showMessageDialog(DrawPuzzle.this, "Can't read this file:" +ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
		        	} finally {
		        		// is stays null when the FileInputStream constructor throws, so
		        		// Closer.close can receive null here.
		        		Closer.close(is);
		        	}
		        }
			}
	 	}
	}
	private class SaveAsAction extends AbstractAction{
			
		private static final long serialVersionUID = 1L;
		public SaveAsAction(String s){
			putValue(NAME, s);
		}
		public void actionPerformed(ActionEvent e) {
			// One class serves both menu items, told apart by the NAME text; renaming "Save as" in
			// createFileMenu would turn it into a plain save. A plain save with no file chosen yet
			// (a game begun by Start Game) asks for one as Save as does.
			if ("Save as".equals(getValue(NAME)) || myFile == null) {
				savePuzzleDialog();
			} else {
					FileOutputStream fos = null;
					try {
		    			fos = new FileOutputStream(myFile);
		    			// Writes to the file kept from the last Open, Continue Game or Save as,
		    			// with no dialog.
		    			mySolutionToXML.writePuzzleToXML(mySolution, myPuzzle, fos);
		    		} catch (XMLStreamException ex) {
		    			JOptionPane.showMessageDialog(DrawPuzzle.this, "Can't save:" + ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
		    		} catch (FileNotFoundException ex) {
		    			JOptionPane.showMessageDialog(DrawPuzzle.this, "Can't save:" + ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
		    		} finally {
		    			Closer.close(fos);
		    		}
		    		return;
		    	}
			}
	}
	private class CheckSolution extends AbstractAction{
		
		private static final long serialVersionUID = 1L;
		public CheckSolution(String s){
			putValue(NAME, s);
		}
		public void actionPerformed(ActionEvent e) {
			// A new CheckGame is made on each click, and its result only picks which message is
			// shown.
			CheckGame ch = new CheckGame();
		    boolean isSolutionRight = ch.check(mySolution, myPuzzle);
		    if(isSolutionRight)	JOptionPane.showMessageDialog(DrawPuzzle.this, "Solution is right!", "", JOptionPane.INFORMATION_MESSAGE);
		    else 	JOptionPane.showMessageDialog(DrawPuzzle.this, "Solution is wrong",  "", JOptionPane.INFORMATION_MESSAGE);
		}
	}
	private class ChangeOrderAction extends AbstractAction{
		private static final long serialVersionUID = 1L;
		public ChangeOrderAction(String s){
			putValue(NAME, s);
		}
		public void actionPerformed(ActionEvent e) {
			// The menu text picks the mode: Point-Black Order passes false, and any other text,
			// here Black-Point Order, passes true.
			if("Point-Black Order".equals(getValue(NAME)))myPuzzleViewer.setOrder(false);
			else myPuzzleViewer.setOrder(true);
		}
	}
	private class StartGameAction extends AbstractAction{
		private static final long serialVersionUID = 1L;
		
		public StartGameAction(String s){
			putValue(NAME, s);
		}
		public void actionPerformed(ActionEvent e) {
			// The puzzle list, the save prompt and opening the chosen puzzle all happen inside
			// createDialog.
			createDialog();
		}
	}
	private class CloseAction extends WindowAdapter{
		
		/**
		 * Same gate as ExitAction; the frame's DO_NOTHING_ON_CLOSE setting makes this listener the
		 * only way the close button ends the program.
		 */
		public void windowClosing(WindowEvent e) {
		    boolean isContinue = askToSaveGame();
		    if (isContinue) System.exit(0);
			}
	}
	/**
	 * One row of the Start Game list: the file's name plus the puzzle name and level read from
	 * that file.
	 */
	private static class NameAndLevel {
		private String myFile;
		private String myName;
		private int myLevel;
		public String getFile() { return myFile; }
		public String getName() { return myName; }
		public int getLevel() { return myLevel; }
		
		public void setFile(String f) { myFile = f; }
		public void setName(String s) { myName = s; }
		public void setLevel(int level) { myLevel = level; }

	}

	/**
	 * One chooser is shared by Open, Continue Game, Save as and the save prompt, so it reopens in
	 * the folder last used.
	 */
	private JFileChooser myFileChooser = new JFileChooser();
	/**
	 * File that a plain Save writes to; null until a file is chosen, and reset to null when Start
	 * Game opens a puzzle.
	 */
	private File myFile;
	
	/**
	 * Both fields of the current game are null until a game is opened or loaded, and are replaced
	 * by openFile and LoadAction.
	 */
	private ISolution mySolution;
	private IPuzzle myPuzzle;
	private XMLToPuzzle myXMLToPuzzle = new XMLToPuzzle();
	private PuzzleView myPuzzleViewer;
	private SolutionToXML mySolutionToXML = new SolutionToXML();
	private XMLToSolution myXMLToSolution = new XMLToSolution();

	public DrawPuzzle() {
		
		super();
		mySolution = null;
    	myPuzzle = null;
		// Close requests go only to CloseAction, so the save prompt can stop the window from
		// closing.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// The listener is added before myPuzzleViewer exists, which is why askToSaveGame checks
		// the viewer for null.
		addWindowListener(new CloseAction());
		setSize(400, 400);
		Container c = getContentPane();
 
        JMenuBar menu = new JMenuBar();
        menu.add(createFileMenu());
        menu.add(createOptionMenu());
        setJMenuBar(menu);
        
        // The viewer starts with no puzzle and no solution; setPuzzleAndSolution fills it later.
        myPuzzleViewer = new PuzzleView(myPuzzle, mySolution);
        JScrollPane sc = new JScrollPane(myPuzzleViewer, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        c.add(sc);
		setVisible(true);
	}

	private JMenu createFileMenu(){
		JMenu file = new JMenu("File");

		JMenuItem start = new JMenuItem(new StartGameAction("Start Game"));
        JMenuItem open = new JMenuItem(new OpenAction("Open Game File"));
        JMenuItem saveas = new JMenuItem(new SaveAsAction("Save as"));
        JMenuItem save = new JMenuItem(new SaveAsAction("Save"));
        JMenuItem load = new JMenuItem(new LoadAction("Continue Game"));
        JMenuItem exit = new JMenuItem(new ExitAction("Exit"));

        // Items are added in a different order from their creation: the menu shows Open, Start,
        // Continue, Save as, Save, then Exit after a separator.
        file.add(open);
        file.add(start);
        file.add(load);
        file.add(saveas);
        file.add(save);
        file.addSeparator();
        file.add(exit);
        return file;
	}
	private JMenu createOptionMenu(){
		JMenu option = new JMenu("Options");

		JRadioButtonMenuItem blackpoint = new JRadioButtonMenuItem(new ChangeOrderAction("Black-Point Order"));
        // Black-Point Order starts selected, and the ButtonGroup keeps only one of the two order
        // items selected at a time.
        blackpoint.setSelected(true);
        JRadioButtonMenuItem pointblack = new JRadioButtonMenuItem(new ChangeOrderAction("Point-Black Order"));
        ButtonGroup changeorder = new ButtonGroup();
        changeorder.add(pointblack);
        changeorder.add(blackpoint);
        JMenuItem checksolution = new JMenuItem(new CheckSolution("Check solution"));
        option.add(blackpoint);
        option.add(pointblack);
        option.addSeparator();
        option.add(checksolution);
		return option;
	}
	/**
	 * Lists every entry of the puzzles folder with its puzzle name and level, lets the player pick
	 * one and opens it as a new game. Each file is parsed once here only to read name and level,
	 * and again by openFile when chosen.
	 */
	private void createDialog(){
        File dir = new File("puzzles");
        // listFiles returns null when "puzzles" is missing or not a directory; "puzzles" is
        // relative to the working directory.
        File[] filearray = dir.listFiles();
        if (filearray == null) {
        	JOptionPane.showMessageDialog(this, "Can't read this folder:" + dir.getAbsolutePath(), "Attention", JOptionPane.ERROR_MESSAGE);
        	return;
        }
    	 
    	 NameAndLevel[] entries = new NameAndLevel[filearray.length];
    	 
    	 for(int i = 0; i<entries.length;i++){
    		 entries[i] = new NameAndLevel();
    	 }
		 
    	 // A file that fails to parse is reported on standard output and still gets a row, so row
    	 // i always matches filearray[i].
    	 for(int i =0; i< filearray.length; i++){
	         
    		 IPuzzle puz = null;
			 InputStream is = null;
    		 try {
				 is = new FileInputStream(filearray[i]);
				 puz = myXMLToPuzzle.getPuzzle(is);
    		 } catch (FileNotFoundException ex) {
    			 System.out.println(ex.getMessage());
    		 } catch (IOException ex) {
    			 System.out.println(ex.getMessage());
    		 } catch (SAXException ex) {
    			 System.out.println(ex.getMessage());
    		 } catch (ParserConfigurationException ex) {
    			 System.out.println(ex.getMessage());
    		 } finally {
    			 Closer.close(is);
    		 }
	         entries[i].setFile(filearray[i].getName());
	         // an unreadable file keeps an empty name and level
	         if (puz != null) {
	        	 entries[i].setName(puz.getName());
	        	 entries[i].setLevel(puz.getLevel());
	         }
    	 }    	 
    	 	
    	 String[] namelevel = new String[filearray.length];
    	 for (int i = 0; i < namelevel.length; i++) {
				// Builds an HTML label with name then level in two colors; for a file that failed
				// to parse, string concatenation prints the name as the text null and the level as
				// 0.
				namelevel[i] = "<html><code><font color =\"330000\">"
						+ entries[i].getName()
						+ " "
						+ "</code><html><font color =\"CCFF33\"> "
						+ entries[i].getLevel();

    	 }
        // The save prompt comes before the list; if it is cancelled, the list still appears but
        // its choice is ignored below.
        boolean isContinue = askToSaveGame();
		GameDialog d = new GameDialog();
		// Centers the dialog on the frame: a frame at x 100 with width 400 and a 150-wide dialog
		// give 100 + (400 - 150) / 2 = 225.
		int index = d
				.showDialog(namelevel, this.getX() + (this.getWidth() - d.getWidth()) / 2,
						this.getY() + (this.getHeight() - d.getHeight()) / 2);

         // index is -1 when the list is cancelled or closed, and otherwise a position in
         // namelevel, which has the same order as filearray.
         if (isContinue && index >=0 ) {
         	// A started game has no file yet, so a plain Save asks for one.
         	myFile = null;
		 openFile(filearray[index]);
		 }
	}
		    		
	/**
	 * Asks for a file, remembers it in myFile and writes the current solution and puzzle to it;
	 * cancelling the chooser writes nothing and leaves myFile unchanged.
	 */
	private void savePuzzleDialog() {
		
		myFileChooser.setDialogTitle("Choose Catalogue");
		myFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		int res = myFileChooser.showOpenDialog(this);
		if (res == JFileChooser.APPROVE_OPTION) {
			myFile = myFileChooser.getSelectedFile();
			FileOutputStream fos = null;
			try {
    			// FileOutputStream creates the file, or empties an existing one, before any XML is
    			// written.
    			fos = new FileOutputStream(myFile);
    			mySolutionToXML.writePuzzleToXML(mySolution, myPuzzle, fos);   		
    		} catch (XMLStreamException ex) {
    			JOptionPane.showMessageDialog(this, "Can't save:" + ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
    		} catch (FileNotFoundException ex) {
    			JOptionPane.showMessageDialog(this, "Can't save:" + ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
    		} finally {
    			Closer.close(fos);
    		}
    		return;
		}
	}
	/**
	 * Returns false only when the player picks Cancel; with no changes in the viewer no prompt
	 * appears and the result is true. Closing the prompt window gives CLOSED_OPTION, which no
	 * branch matches, so the result is also true.
	 */
	private boolean askToSaveGame() {
		boolean flag = true;
		if(myPuzzleViewer!=null&&myPuzzleViewer.isPuzzleChange()){
			int res = JOptionPane.showConfirmDialog(this, "Do you want to save solution?", "", JOptionPane.YES_NO_CANCEL_OPTION);
			if(res == JOptionPane.YES_OPTION) {
				myFileChooser.setDialogTitle("choose catalogue");
				myFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				savePuzzleDialog();
				// The change flag is cleared once the chooser returns, whether or not a file was
				// picked.
				myPuzzleViewer.setChanges(false);
			} else if(res == JOptionPane.NO_OPTION) {
				myPuzzleViewer.setChanges(false);
			} else if(res == JOptionPane.CANCEL_OPTION) {
				flag = false;
			}
		}
		return flag;
		
	}
	/**
	 * Starts a new game from a puzzle file: the puzzle is parsed, a Solution is sized from its
	 * column count then row count, and both go to the viewer. A parse error keeps the previous
	 * puzzle and solution, since myPuzzle is assigned only when getPuzzle returns.
	 */
	private void openFile(File file) {
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			myPuzzle = myXMLToPuzzle.getPuzzle(is);
			mySolution = new Solution(myPuzzle.getColSize(), myPuzzle.getRowSize());
			myPuzzleViewer.setPuzzleAndSolution(myPuzzle, mySolution);
		} catch (FileNotFoundException ex) {
			JOptionPane.showMessageDialog(this, "Can't read this file:" + ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(this, "Can't read this file:" + ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
		} catch (SAXException ex) {
			JOptionPane.showMessageDialog(this, "Can't read this file:" + ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
		} catch (ParserConfigurationException ex) {
			JOptionPane.showMessageDialog(this, "Can't read this file:" + ex.getMessage(), "Attention", JOptionPane.ERROR_MESSAGE);
		} finally {
			Closer.close(is);
		}

	}
	
	public static void main(String[] args) {
		// Building the frame is enough: the constructor shows it, and the window listener decides
		// when the program ends.
		new DrawPuzzle();
	}

}
