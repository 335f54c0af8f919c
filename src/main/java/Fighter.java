import javax.microedition.lcdui.Image;

class Fighter {

    private String name;
    private Image image;
    private int spriteWidth;
    private int attack;
    private int weight;
    private int staminaCost;
    private int energy;
    private int health;
    private int guard;
    private int score;
    private int state;

    /**
     * The fighter number indexes every FighterStats array and picks the image, so fighter 0 uses
     * /img/man1.png.
     */
    public Fighter(int fighterNo, boolean infGuard) {
        this.setName(FighterStats.names[fighterNo]);
        this.loadImage("/img/man" + (fighterNo + 1) + ".png");
        this.setSpriteWidth(FighterStats.power[fighterNo]);
        this.setAttack(FighterStats.speed[fighterNo]);
        this.setWeight(FighterStats.defense[fighterNo]);
        this.setStaminaCost(FighterStats.agility[fighterNo]);
        this.setHealth(100);
        this.setEnergy(0);

        // Guard starts at 4 when infGuard is set and at 60 otherwise; restoreGuard caps it at 64.
        if (infGuard) {
            this.setGuard(4);
        } else {
            this.setGuard(3 * 20);
        }

        this.setScore(0);
        this.setState(0);
    }

    public void reset(boolean infinite) {
        this.setHealth(100);
        this.setEnergy(0);
        if (infinite) {
            this.setGuard(4);
        } else {
            this.setGuard(3 * 20);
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

    public void setSpriteWidth(int spriteWidth) {
        this.spriteWidth = spriteWidth;
    }

    public void setAttack(int attack) {
        this.attack = attack;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setStaminaCost(int staminaCost) {
        this.staminaCost = staminaCost;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setGuard(int guard) {
        this.guard = guard;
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

    public int getSpriteWidth() {
        return this.spriteWidth;
    }

    public int getEnergy() {
        return this.energy;
    }

    public int getHealth() {
        return this.health;
    }

    public int getGuard() {
        return this.guard;
    }

    public int getScore() {
        return this.score;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Adds attack to energy, capped at 100; for example, 95 + 10 gives 100. The state becomes 2 in
     * both cases.
     */
    public void charge() {
        if (this.energy + this.attack <= 100) {
            this.energy += this.attack;
            this.state = 2;
        } else {
            this.energy = 100;
            this.state = 2;
        }
    }

    public void takeHit(int damage) {
        // In state 2, health drops by |damage - attack|; for example, damage 15 and attack 5 cost
        // 10 health. Energy and state are left unchanged.
        if (getState() == 2) { // damage is reduced by attack while in state 2
            if (this.health - Math.abs(damage - this.attack) >= 0) {
                this.health -= Math.abs(damage - this.attack);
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

    public void consumeGuard(int blocks) {
        // Each block costs staminaCost guard; for example, 3 x 2 blocks = 6. Guard is floored at
        // 0.
        if (this.guard - this.staminaCost * blocks >= 0) {
            this.guard -= (this.staminaCost * blocks);
        } else {
            this.guard = 0;
        }
    }

    public void restoreGuard(int blocks) {
        // Guard is capped at 64, which is higher than the starting value of 60.
        if (this.guard + this.staminaCost * blocks <= 64) {
            this.guard += (this.staminaCost * blocks);
        } else {
            this.guard = 64;
        }
    }

}
