package SourceCode;

/**
 * Help page: the disclaimer page with a text on how to play.
 */
public final class HelpScreen extends DisclaimerScreen 
{
	public HelpScreen(MenuCanvas menu) 
	{
		super(menu);
		// MenuTest expects "10 points" in this text, after its start.
		text = "Drag across the targets: each one scores 10 points. Touching the hazard costs a life. More lives can be bought in the shop.";
	}
}
