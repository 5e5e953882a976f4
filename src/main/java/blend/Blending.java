package blend;

import com.sun.opengl.util.GLUT;

import java.awt.BorderLayout;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;
import javax.swing.JFrame;

/**
 * This class sets up the OpenGL graphics content, and draws in 3D
 * Be be used in a Swing GUI with buttons etc.
 *
 */
public class Blending implements GLEventListener {
    
    private GLU glu = new GLU();
    private GLUT glut = new GLUT();
    
	/**
	 * Index i is the alpha for the i-th square drawn in the current order, not for a fixed colour.
	 */
	double[] blendfactors = {1.0, 1.0, 1.0};
        int order = 0;
        int depth = 0;
	
	// public method (outside interface) to set up  blend factors and order, determined by GUI
    public void setFactors(int neworder, double[] newfactors, int newdepth)
    {
		order = neworder;
		// The array is kept by reference, so later writes to the caller's array change what the
		// next display uses.
		blendfactors = newfactors;
        depth = newdepth;
            
    }
	
	// method to configure graphics settings, generally leave unchanged
    public void init(GLAutoDrawable drawable){
        GL gl = drawable.getGL(); 
        gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);    
	gl.glMatrixMode(GL.GL_PROJECTION);
	gl.glLoadIdentity();
        glu.gluPerspective(20.0, 1.0, 1.0, 200.0);
	gl.glMatrixMode(GL.GL_MODELVIEW);
	gl.glEnable(gl.GL_DEPTH_TEST);
	gl.glEnable (gl.GL_BLEND);
	// Result colour is alpha times the new colour plus (1 - alpha) times the stored colour; alpha
	// 0.5 blue over white gives (0.5, 0.5, 1.0).
	gl.glBlendFunc (gl.GL_SRC_ALPHA, gl.GL_ONE_MINUS_SRC_ALPHA);
    }
    
	// method to set up coordinate system, generally leave unchanged
    public void reshape(GLAutoDrawable drawable, int x, int y, int width, int height){
        GL gl = drawable.getGL(); 
	gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL.GL_PROJECTION);
        gl.glLoadIdentity();
        
        // Replaces the projection set in init, so the 20 degree field of view there never shows
        // once a reshape has run; a 400x400 canvas gives aspect 1.0.
        glu.gluPerspective(60, (double)width/height, 1, 300);
        gl.glMatrixMode(GL.GL_MODELVIEW);
    }

		// method to draw shapes
    public void display(GLAutoDrawable drawable){
	GL gl = drawable.getGL(); 
        gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
        gl.glMatrixMode(GL.GL_MODELVIEW); 
	gl.glLoadIdentity();
 	glu.gluLookAt(2.5, 2.5, 3.0,		/* eye is at (2.5,2.5,3) */
                  0.0, 0.0, 0.0,      /* center is at (0,0,0) */
                  0.0, 1.0, 0.);      /* up is in positive Y direction */
	// Depth value 0 matches the first entry of the depth combo box, "depth on"; any other value
	// turns the test off, so later quads always blend over earlier ones.
	if(depth == 0)
	{
	gl.glEnable(gl.GL_DEPTH_TEST);
	}
	else
	{
	gl.glDisable(gl.GL_DEPTH_TEST);
	}
	
	// Alpha blending mixes each quad with whatever is already in the colour buffer, so the draw
	// order chosen here changes the final colours when alpha is below 1.
	gl.glBegin(GL.GL_QUADS); 
		// Order 0 to 3 follow the orderCB entries in index order; any other value draws nothing
		// but still clears the screen.
		if(order == 0)
		{
			squareXY(gl, blendfactors[0]);
			squareXZ(gl, blendfactors[1]);
			squareYZ(gl, blendfactors[2]);
			
		}
		else if(order == 1)
		{
			squareXZ(gl, blendfactors[0]);
			squareYZ(gl, blendfactors[1]);
			squareXY(gl, blendfactors[2]);
			
		}		
		else if(order == 2)
		{
			squareYZ(gl, blendfactors[0]);
			squareXY(gl, blendfactors[1]);
			squareXZ(gl, blendfactors[2]);
		}
		else if(order == 3)
		{
			squareXY(gl, blendfactors[0]);
			squareYZ(gl, blendfactors[1]);
			squareXZ(gl, blendfactors[2]);
			
		}
	gl.glEnd();
    }
	
	// left blank, generally do not change this
	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {} 
	
	// method implementing a green square parallel to the Y-Z plane
	public void squareYZ(GL gl, double blend)    
 	{
		// Alpha is taken from the blend argument; values outside [0, 1] are clamped by OpenGL when
		// stored as a colour.
		gl.glColor4d(0.0, 1.0, 0.0, blend);
		gl.glVertex3d(0.0, 1.0, -1.0);
		gl.glVertex3d(0.0, 1.0, 1.0);
		gl.glVertex3d(0.0, -1.0, 1.0);
		gl.glVertex3d(0.0, -1.0, -1.0);
	}
	
	// method implementing a blue square parallel to the X-Y plane
	public void squareXY(GL gl, double blend)    
 	{
		gl.glColor4d(0.0, 0.0, 1.0, blend);
		gl.glVertex3d(1.0, -1.0, 0.0);
		gl.glVertex3d(1.0, 1.0, 0.0);
		gl.glVertex3d(-1.0, 1.0, 0.0);
		gl.glVertex3d(-1.0, -1.0, 0.0);
	}


	// method implementing a red square parallel to the X-Z plane
	public void squareXZ(GL gl, double blend)    
 	{
		gl.glColor4d(1.0, 0.0, 0.0, blend);
		gl.glVertex3d(1.0, 0.0, -1.0);
		gl.glVertex3d(1.0, 0.0, 1.0);
		gl.glVertex3d(-1.0, 0.0, 1.0);
		gl.glVertex3d(-1.0, 0.0, -1.0);
	}


	/** main method to run OpenGL, creates its own canvas and frame
     */
    public static void main(String[] args) 
	{
        // Runs without the control panel, so the factors stay at the defaults: order 0, all alphas
        // 1.0, depth test on.
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        GLCanvas canvas = new GLCanvas(  );
        canvas.setSize(400, 400);
        Blending listener = new Blending();
        canvas.addGLEventListener(listener);
        frame.getContentPane().add(canvas, BorderLayout.CENTER);
        frame.pack();
        frame.setVisible(true);
        
    }

    
}
