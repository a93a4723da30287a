import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An enemy plane of the AirFleet. A rear plane comes in from the left edge, behind the player, and
 * a front plane from the right edge. It stops at its max point, a dice roll from its edge, and
 * leaves through the same edge.
 */
public class EnemyPlane extends Sprite {

	private Image image;
	private int x;
	private int y;
	private int stepX;
	private int stepY;
	private int stage;
	private boolean rear;
	private int maxPoint;
	private int shotsCount;
	private int standCount;

	public EnemyPlane(Image image, int y, boolean isRear) {
		this.image = image;
		this.y = y;
		this.rear = isRear;
		setType(HOSTILE);
		adjustX();
	}

	/**
	 * Puts the plane just outside the edge of its side and picks its max point anew.
	 */
	public void adjustX() {
		int point = Engine.throwDice(20, 60);
		if (rear) {
			x = -getWidth() / 2;
			maxPoint = point;
		} else {
			x = getScreenWidth() + getWidth() / 2;
			maxPoint = getScreenWidth() - point;
		}
	}

	private int getScreenWidth() {
		return BattleField.getBattleField().getWidth();
	}

	public boolean isMaxPoint() {
		return rear ? x >= maxPoint : x <= maxPoint;
	}

	/**
	 * @return whether the plane is off its own edge of the screen
	 */
	public boolean isMinPoint() {
		return rear ? x <= -getWidth() / 2 : x >= getScreenWidth() + getWidth() / 2;
	}

	public void setAppearingStep() {
		stepX = rear ? 2 : -2;
	}

	public void setDisappearingStep() {
		stepX = rear ? -2 : 2;
	}

	public void tick() {
	}

	public void move() {
		x += stepX;
		y += stepY;
	}

	public void paint(Graphics g) {
		g.drawImage(image, x, y, Graphics.VCENTER | Graphics.HCENTER);
	}

	public void shoot() {
		shotsCount++;
	}

	public void stand() {
		standCount++;
	}

	public int getShotsCount() {
		return shotsCount;
	}

	public void resetShotsCount() {
		shotsCount = 0;
	}

	public int getStandCount() {
		return standCount;
	}

	public void resetStandCount() {
		standCount = 0;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public void setStepX(int stepX) {
		this.stepX = stepX;
	}

	public void setStepY(int stepY) {
		this.stepY = stepY;
	}

	public boolean isRear() {
		return rear;
	}

	public void setRear(boolean rear) {
		this.rear = rear;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}
