/*
 * Shows a modal list of choices and returns the index the player confirmed. showDialog builds the
 * list, then blocks in setVisible(true) until ok, cancel or closing the window ends the showing;
 * only ok records a selection, so the other two give -1.
 */
package ru.pritazo.dyrdina.jcross;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class GameDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private JList myFileList;
	/**
	 * Index returned by showDialog; reset to -1 before each showing.
	 */
	private int mySelectedIndex;

	public GameDialog() {
		super();

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setSize(150, 150);
		setModal(true);

		JPanel buttonpanel = new JPanel();
		JButton ok = new JButton("ok");
		JButton cancel = new JButton("cancel");
		ok.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// With an empty list nothing is selected and getSelectedIndex gives -1, the same
				// result as cancel.
				mySelectedIndex = myFileList.getSelectedIndex();
				setVisible(false);
			}
		});
		cancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				
				setVisible(false);
			}
		});
		buttonpanel.add(ok);
		buttonpanel.add(cancel);
		this.getContentPane().add(buttonpanel, BorderLayout.SOUTH);
	}

	public int showDialog(String[] namelevel, int x, int y) {
		setLocation(x, y);
		myFileList = new JList(namelevel);
		myFileList.setBackground(new Color(200, 200, 100));
		myFileList.setSelectionBackground(new Color(150, 150, 50));
		myFileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Row 0 is preselected, so ok without a click returns 0.
		myFileList.setSelectedIndex(0);
		getContentPane().add(new JScrollPane(myFileList), BorderLayout.CENTER);
		mySelectedIndex = -1;
		// modal: blocks until ok or cancel hides the dialog
		setVisible(true);

		return mySelectedIndex;
	}

}
