// Health bar: while on, shows the player's health over the hotbar.
function modTick() {
    ModPE.showTipMessage("HP " + Entity.getHealth(Player.getEntity()) + "/20");
}
