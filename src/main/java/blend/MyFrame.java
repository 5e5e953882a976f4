/*
 * Shows an OpenGL canvas drawn by a Blending listener above a row of controls, in one window. The
 * constructor creates the canvas and listener, builds the controls, then pushes their starting
 * values into the listener. setFactors is the one path from the controls to the renderer: it
 * parses and clamps the three text fields, writes the results back, and passes them with the two
 * combo-box indexes to Blending.setFactors. The refresh button runs setFactors and then redraws,
 * so control changes take effect only on refresh.
 */
package blend;

import java.awt.BorderLayout;

import javax.media.opengl.GLCanvas;

public class MyFrame extends javax.swing.JFrame {

    private GLCanvas canvas;
    private Blending listener;

    /** Creates new form MyFrame */
    public MyFrame() {
		canvas = new GLCanvas();
		canvas.setSize(400,400);
		canvas.setPreferredSize(new java.awt.Dimension(400, 400));
        listener = new Blending();
        canvas.addGLEventListener(listener);
        getContentPane().add(canvas, BorderLayout.CENTER);
		// Must run before setFactors, which reads the fields created here; the canvas is added
		// first so the pack at the end sizes the window around its 400x400 preferred size.
		initComponents();
		setFactors();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        componentsPanel = new javax.swing.JPanel();
        refreshButton = new javax.swing.JButton();
        depthCB = new javax.swing.JComboBox();
        orderLabel = new javax.swing.JLabel();
        orderCB = new javax.swing.JComboBox();
        blendLabel = new javax.swing.JLabel();
        blend0TF = new javax.swing.JTextField();
        blend1TF = new javax.swing.JTextField();
        blend2TF = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        refreshButton.setText("refresh");
        refreshButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refreshButtonActionPerformed(evt);
            }
        });
        componentsPanel.add(refreshButton);

        // Index 0, "depth on", makes Blending enable the depth test; any other index disables it.
        depthCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "depth on", "depth off" }));
        depthCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                depthCBActionPerformed(evt);
            }
        });
        componentsPanel.add(depthCB);

        orderLabel.setText("order drawn:");
        componentsPanel.add(orderLabel);

        // The selected index becomes Blending's order, which picks the draw sequence; factors
        // apply by draw position, not by color, so with "RedGreenBlue" (index 1) the first field
        // sets red's alpha.
        orderCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "BlueRedGreen", "RedGreenBlue", "GreenBlueRed", "BlueGreenRed" }));
        componentsPanel.add(orderCB);

        blendLabel.setText("blending:");
        componentsPanel.add(blendLabel);

        blend0TF.setText("1.0");
        componentsPanel.add(blend0TF);

        blend1TF.setText("1.0");
        componentsPanel.add(blend1TF);

        blend2TF.setText("1.0");
        componentsPanel.add(blend2TF);

        getContentPane().add(componentsPanel, java.awt.BorderLayout.SOUTH);

        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel1.setText("Blending Demonstration");
        getContentPane().add(jLabel1, java.awt.BorderLayout.NORTH);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void depthCBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_depthCBActionPerformed
    }//GEN-LAST:event_depthCBActionPerformed

    private void refreshButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_refreshButtonActionPerformed
		setFactors();
		// The new values are stored first so this redraw uses them.
		canvas.display();
    }//GEN-LAST:event_refreshButtonActionPerformed

  public void setFactors()
		{
			double[] blendfactors = new double[3];
			int order = 0;
			int depth = 0;
			// All three are parsed before any clamping, so one bad field sends every factor to the
			// catch defaults, e.g. "0.5", "x", "0.3" gives 1.0, 1.0, 1.0.
			try{
				blendfactors[0] = Double.parseDouble(blend0TF.getText());
				 blendfactors[1] = Double.parseDouble(blend1TF.getText());
				blendfactors[2] = Double.parseDouble(blend2TF.getText());

				// clamp each factor to the range [0, 1]
				for(int i=0; i<3; i++)
				{
					// For example "1.5" becomes 1.0 and "-0.2" becomes 0.0.
					if(blendfactors[i] > 1)
					{
						blendfactors[i] = 1.0;
					}
					if(blendfactors[i] < 0)
					{
						blendfactors[i] = 0.0;
					}
				}

			}
			catch(Exception e)
			{
				System.out.println("Error reading blend factors - Exception " + e);
				blendfactors[0] = 1.0;
				blendfactors[1] = 1.0;
				blendfactors[2] = 1.0;
			}
			// Writing back shows what was applied, e.g. typing "2" displays "1.0" after refresh.
			blend0TF.setText("" + blendfactors[0]);
			blend1TF.setText("" + blendfactors[1]);
			blend2TF.setText("" + blendfactors[2]);

			order = orderCB.getSelectedIndex();
			depth = depthCB.getSelectedIndex();
		// A fresh array is built on each call, so the one Blending holds is not altered by later
		// edits.
		listener.setFactors(order, blendfactors, depth);
	}

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
		// Builds the frame on the Swing event thread.
		java.awt.EventQueue.invokeLater(new Runnable() {

			public void run() {
			new MyFrame().setVisible(true);
			}
		});
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField blend0TF;
    private javax.swing.JTextField blend1TF;
    private javax.swing.JTextField blend2TF;
    private javax.swing.JLabel blendLabel;
    private javax.swing.JPanel componentsPanel;
    private javax.swing.JComboBox depthCB;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JComboBox orderCB;
    private javax.swing.JLabel orderLabel;
    private javax.swing.JButton refreshButton;
    // End of variables declaration//GEN-END:variables

}
