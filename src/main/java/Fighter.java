import javax.microedition.lcdui.Image;

class Fighter {

    private String name;
    private Image image;
    private int power;
    private int speed;
    private int defense;
    private int agility;
    private int energy;
    private int health;
    private int x;
    private int score;
    private int state;

    /**
     * The fighter number indexes every FighterStats array and picks the image, so fighter 0 uses
     * /img/man1.png.
     */
    public Fighter(int fighterNo, boolean startLeft) {
        this.setName(FighterStats.names[fighterNo]);
        this.loadImage("/img/man" + (fighterNo + 1) + ".png");
        this.setPower(FighterStats.power[fighterNo]);
        this.setSpeed(FighterStats.speed[fighterNo]);
        this.setDefense(FighterStats.defense[fighterNo]);
        this.setAgility(FighterStats.agility[fighterNo]);
        this.setHealth(100);
        this.setEnergy(0);

        // x starts at 4 when startLeft is set and at 60 otherwise; moveRight caps it at 64.
        if (startLeft) {
            this.setX(4);
        } else {
            this.setX(60);
        }

        this.setScore(0);
        this.setState(0);
    }

    public void reset(boolean startLeft) {
        this.setHealth(100);
        this.setEnergy(0);
        if (startLeft) {
            this.setX(4);
        } else {
            this.setX(60);
        }
        this.setState(0);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * If loading fails, the exception is swallowed and image keeps its earlier value, or null on
     * first load.
     */
    public void loadImage(String fileName) {
        try {
            this.image = Image.createImage(fileName);
        } catch (Exception ex) {

        }
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setDefense(int defense) {
        this.defense = defense;
    }

    public void setAgility(int agility) {
        this.agility = agility;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Image getImage() {
        return this.image;
    }

    public int getPower() {
        return this.power;
    }

    public int getEnergy() {
        return this.energy;
    }

    public int getHealth() {
        return this.health;
    }

    public int getX() {
        return this.x;
    }

    public int getScore() {
        return this.score;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Adds speed to energy, capped at 100; for example, 95 + 10 gives 100. The state becomes 2 in
     * both cases.
     */
    public void charge() {
        if (this.energy + this.speed <= 100) {
            this.energy += this.speed;
            this.state = 2;
        } else {
            this.energy = 100;
            this.state = 2;
        }
    }

    public void takeHit(int damage) {
        // In state 2, health drops by |damage - speed|; for example, damage 15 and speed 5 cost
        // 10 health. Energy and state are left unchanged.
        if (getState() == 2) { // damage is reduced by speed while in state 2
            if (this.health - Math.abs(damage - this.speed) >= 0) {
                this.health -= Math.abs(damage - this.speed);
            } else {
                this.health = 0;
            }
        } else {
            // Health never goes below 0.
            if (this.health - damage >= 0) {
                this.health -= damage;
            } else {
                this.health = 0;
            }
            // A hit above 10 damage wipes out energy, while a smaller hit halves it (integer
            // division, so 7 becomes 3). The state then becomes 5.
            if (damage > 10) {
                this.energy = 0;
            } else {
                this.energy /= 2;
            }

            this.state = 5;
        }
    }

    public void moveLeft(int steps) {
        // Each step moves agility pixels; for example, 3 x 2 steps = 6. x is floored at 0.
        if (this.x - this.agility * steps >= 0) {
            this.x -= (this.agility * steps);
        } else {
            this.x = 0;
        }
    }

    public void moveRight(int steps) {
        // x is capped at 64, which is higher than the starting value of 60.
        if (this.x + this.agility * steps <= 64) {
            this.x += (this.agility * steps);
        } else {
            this.x = 64;
        }
    }

}
