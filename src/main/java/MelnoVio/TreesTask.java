package MelnoVio;

import java.util.TimerTask;

final class TreesTask extends TimerTask
{
    private Trees trees;

    public TreesTask(final Trees trees)
    {
        super();
        this.trees = trees;
    }

    @Override
    public final void run()
    {   
        // Both tree rows share row 1's position test, and frames stop at 14, the last frame on the
        // sheet.
        if (GameCanvas.gameStarted && GameCanvas.isVisible) {
            for (int i = 0; i < trees.treeCount; i++) {
                if (trees.treeY1[i] >= 50-GameCanvas.topOffset) {
                    if(trees.frames1[i] < 14){
                    trees.frames1[i] = trees.frames1[i] + 1;
                    trees.frames2[i] = trees.frames2[i] + 1;}
                }
                
            }
        }
    }

}
