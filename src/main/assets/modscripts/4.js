// Mini map: while on, shows where the player stands.
function modTick() {
    ModPE.showTipMessage("X " + Math.floor(Player.getX()) + "  Y " + Math.floor(Player.getY())
            + "  Z " + Math.floor(Player.getZ()));
}
